/*
 * Holds the text for a help screen and a theme colour lookup, with no state of its own. getFaqList
 * returns an ordered map from heading or question text to its answer. Capitalised titles such as
 * "ACCOUNT/LOG IN" map to empty lists, and each question after a title maps to a one-element list
 * holding its full answer, so a title and the questions that follow it form one section and the
 * order of entries carries that grouping. fetchPrimaryColor reads the colorPrimary attribute
 * through a Context and throws when no Context is given.
 */
package com.cynerel.app.settings.helpers

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue

import com.cynerel.app.R

/**
 * Neither function reads or writes a field, so both can be called from anywhere without setup.
 * getFaqList builds a new map on every call rather than sharing one instance, so a caller that
 * edits the returned map changes only its own copy, and the next call starts again from the
 * entries written here.
 */
object FAQList {

    /**
     * The declared type is HashMap, but the object returned is the LinkedHashMap built by
     * linkedMapOf, which extends HashMap. Iterating over it therefore still follows insertion
     * order, even though the signature does not promise it, and copying the result into a plain
     * HashMap would lose the title-then-questions order. Keys must be unique: if the same question
     * text appeared twice, the later pair would replace the earlier answer while the key kept the
     * position of its first occurrence, so one answer would silently vanish from where it was
     * written.
     */
    fun getFaqList(): HashMap<String, List<String>> {
        // Entries are written section by section, and only a question's position after an
        // empty-list title ties it to that section, so a new question must be inserted below the
        // right title. For example, "ABOUT GEEKS REPUBLIC" is followed by four questions before
        // "ACCOUNT/LOG IN" starts the next section, and the six titles plus their questions give
        // 37 entries. Answers are plain text: "\n" plus "\n" leaves a blank line between
        // paragraphs or steps, and bullets are the literal characters ·, o and •. Each answer,
        // however many paragraphs it has, is one element of its list.
        return linkedMapOf(
            "ABOUT GEEKS REPUBLIC" to listOf(),
            "What is Geeks Republic?" to listOf("Geeks Republic is a creative platform for comic book fans, a gathering place for storytellers, to tell their stories how they want, when they want and for the ardent readers of all color, shape and size who appreciate diverse and original content from all over the world. Here you can enjoy unlimited reading, no matter what you’re in to. With our panel-by-panel technology and pinch to zoom features, you get a brand new experience and a choice of our liking for reading comics like never before! Create, submit and read comics by independent artists from all over the world as well as our original content and don’t forget to give us your feedback, we value your opinion."),
            "Is the GEEKS REPUBLIC app free?" to listOf("The GEEKS REPUBLIC app is free to download and use! Some of our comics are free and to unlock all comics you can subscribe to one of our packages. A subscription means access to all comics for a specific time with unlimited reading!"),
            "Which devices does the the GEEKS REPUBLIC app work on?" to listOf("The GEEKS REPUBLIC app can be accessed on any device. The app is available on the Apple App Store and Google Play Store. The website can be accessed on any web browser as well. As a heads up, data rates may apply, and the performance of the app may vary depending on your device and network connection. Our Terms of Use has more details."),
            "Having trouble using the app or experiencing errors?" to listOf("If you experience app performance issues such as crashes or images failing to load, please try these instructions:\n" +
                    "\n" +
                    "1. Clear cache.\n\n" +
                    "- Tap ‘MORE’ on the bottom right of the home screen.\n" +
                    "\n" +
                    "- Tap on ‘SETTINGS’. - Scroll down to the 'OPTION' section.\n" +
                    "\n" +
                    "- Tap on ‘Clear Cache’.\n" +
                    "\n" +
                    "- Close the GEEKS REPUBLIC app and any other apps before restarting GEEKS REPUBLIC.\n" +
                    "\n" +
                    "2. Check your network connection.\n" +
                    "\n" +
                    "- GEEKS REPUBLIC pages may not open or start properly when your network connection is unstable. Contact your network service provider if you are unable to connect to your network.\n" +
                    "\n" +
                    "3. Delete and reinstall the app.\n" +
                    "\n" +
                    "- If clearing the cache does not resolve the issue, we recommend that you reinstall the app. If you continue to experience the same error after reinstalling, contact us so we can look into the issue.\n" +
                    "\n" +
                    ""),
            "ACCOUNT/LOG IN" to listOf(),
            "A pop-up appeared asking me to confirm my email address and password." to listOf("Your GEEKS REPUBLIC account information is case-sensitive. The characters in your username and password must match exactly in order to sign in."),
            "How do I reset my password?" to listOf("1. If you signed up using an email address:\n" +
                    "\n" +
                    "- Click ‘Forgot Password?’ on the login screen.\n" +
                    "\n" +
                    "- Type your email address, click ‘Send’, then follow the instructions."),
            "I haven’t received a password recovery email." to listOf("Our password recovery email can occasionally end up in your spam folder. If you can’t find the email in your spam folder, go to your email settings and make sure that the comics-portal.example domain hasn't been blocked from sending you emails. If you continue to experience problems, please contact us so we can look into the issue."),
            "HOW TO USE" to listOf(),
            "How do I change my notifications settings?" to listOf("Mobile: Tap ‘MORE’ on the bottom right of the home screen, and then tap ‘SETTINGS’ on the GEEKS REPUBLIC app. You can change notification settings in the 'NOTIFICATIONS' menu."),
            "I want to stop receiving the GEEKS REPUBLIC newsletter emails." to listOf("Mobile: Newsletters are only sent if you logged in with your email address and have email notifications enabled. Tap ‘MORE’ on the bottom right of the home screen, and then tap ‘SETTINGS’. You can change your email notification settings in the ‘NOTIFICATIONS’ menu."),
            "I can’t download the app." to listOf(
                "If you experience trouble downloading the app, check your network connection. We recommend being on a Wi-Fi network when downloading the app. Cancel or delete any download progress and try downloading our app again. You might be unable to download the app due to insufficient storage on your device. Try to free up some space by deleting unused apps, media, or cache.",
            ),
            "I can’t connect to GEEKS REPUBLIC." to listOf("Try resetting your network settings if you’re experiencing trouble connecting to GEEKS REPUBLIC.\n" +
                    "\n" +
                    "Android Devices:\n" +
                    "\n" +
                    "1. Go to your phone’s settings.\n" +
                    "\n" +
                    "2. Tap on ‘Connections’.\n" +
                    "\n" +
                    "3. Select ‘Mobile Networks’.\n" +
                    "\n" +
                    "4. Tap on ‘Access Point Names’.\n" +
                    "\n" +
                    "5. Open the side menu (︙) on the top right and ‘Reset to default’.\n" +
                    "\n" +
                    "The location of settings may vary depending on the device.\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "iPhones:\n" +
                    "\n" +
                    "1. Go to your phone’s settings.\n" +
                    "\n" +
                    "2. Tap on ‘General’.\n" +
                    "\n" +
                    "3. Select ‘Reset’.\n" +
                    "\n" +
                    "4. Tap on ‘Reset Network Settings’ and confirm your action.\n" +
                    "\n" +
                    "If you continue to experience problems after resetting your network settings, contact us so we can look into your issue.\n" +
                    "\n" +
                    ""),
            "The app keeps stopping while loading the series." to listOf(
                "Check your network connection. If your network is unstable, you might have trouble loading images in the app. If you continue to experience problems, contact us so we can look into your issue.\n" +
                        "\n" +
                        ""
            ),
            "The app froze on a white screen as soon as I launched the GEEKS REPUBLIC app." to listOf(
                "Check your network connection and the storage available on your device. If your network is unstable or if you don’t have enough storage available, the app may have trouble loading. If you continue to experience problems, contact us so we can look into your issue.\n" +
                        "\n" +
                        ""
            ),
            "The app keeps crashing after I updated the app." to listOf(
                "Contact us so we can look into your issue.",
            ),
            "‘My Books’ and subscriptions suddenly disappeared!" to listOf(
                "Check to see if you were logged out from your GEEKS REPUBLIC account. You can access your reading history from ‘My Series’ once you log in with your account.\n" +
                        "\n" +
                        ""
            ),
            "I'm not receiving notifications." to listOf("Check ‘Notifications’ in ‘Settings’ to make sure notifications are enabled.\n" +
                "\n" +
                "If notifications are enabled, check your device’s push notification settings. If you have restricted app notifications on your device’s settings, the GEEKS REPUBLIC notifications may not display correctly.\n" +
                "\n" +
                ""),
            "PUBLISHING ON GEEKS REPUBLIC" to listOf(),
            "How do I submit a comic?" to listOf("In the simplest terms, once you log in, you will be prompted to submit your work. Submissions will go through an approval process and when approved, Geeks Republic will transform the uploaded work with their panel-by-panel technology – for free. Then the work goes on sale worldwide with the creator and Geeks Republic splitting the profits evenly."),
            "Is it really free to submit my comic?" to listOf("There is no fee to submit to Geeks Republic. We only make money if you make money."),
            "What specifically can I sell on Geeks Republic Submit?" to listOf("We will be accepting a wide range of content that fits the broad definition of comic books and graphic novels. Please note that there is an approval process involved and uploading content through the portal is not a guarantee that your work will be approved."),
            "Why would my comic get rejected?" to listOf("The approval process is a work in progress. First and foremost, we want to maintain a level of professional content that Geeks Republic users have come to expect from our program. What the definition of professional content is will certainly be something that we refine as we progress into this brave new world."),
            "What percentage of the sales will I earn?" to listOf("You will receive 50% of the net sale of your title (after we pay our mobile distributors their standard fees). If your title is sold through our website, you will receive 50% of the gross sale after credit card fees are taken out."),
            "Do I retain the rights to my work?" to listOf("Yes. You retain all rights to your work."),
            "Can I sell my comic elsewhere?" to listOf("Yes. This is a non-exclusive agreement."),
            "How will you be promoting Submit titles?" to listOf("We will have a fixed promotion in our quick links as well as in our main navigation to promote these titles. Additionally, they will be available through search and through a series of promotional programs we will roll out to highlight the work of independent creators. We spotlight popular Submit titles every month in a newsletter and also send review copies most every week to comic book reviewers."),
            "How will I get paid and how often?" to listOf("Royalty payments are made 45 days after the end of each quarter by Amazon’s Digital Accounts Payable team. Submitters in the countries below receiving direct deposit will not be required to reach a minimum payment threshold of $100: *SEPA = Single Euro Payment Area which includes the 28 EU Member states Iceland, Monaco, Norway and Switzerland. Also included, are certain EU overseas territories which are Aland Islands, French Guiana, Gibraltar, Liechtenstein, Martinique, Mayotte, Reunion, Saint Barthelemy, Saint Martin, and Saint Pierre & Miquelon. Checks and banks located in countries not indicated above will require a cumulative payment threshold of $100 to be met before a payment is processed."),

            "BEFORE YOU START-READ OUR FORMATTING GUIDELINES" to listOf(),
            "Before you submit your comic, you should prepare the following assets:" to listOf(
                "· A single, completed comic book or graphic novel, in PDF format with\n" +
                        "\n" +
                        "o Minimum Dimensions: minimum 2048px x 1536px.\n" +
                        "\n" +
                        "o Color mode: RGB (not CMYK). To change the color mode in photoshop go to the Image menu and select Mode > RGB Color.\n" +
                        "\n" +
                        "o Resolution: 300dpi\n" +
                        "\n" +
                        "o Maximum File Size: 1GB\n" +
                        "\n" +
                        "o File Format: JPEG and PDF\n" +
                        "\n" +
                        "o Include a full-size cover as the first page of your JPEG in vertical orientation.\n" +
                        "\n" +
                        "o Be sure to include your credits page (the page with the full credits of who worked on the comic).\n" +
                        "\n" +
                        "o No advertisements allowed\n" +
                        "\n" +
                        "· A cover image for your comic, created at a minimum of 640px on its smallest side.\n" +
                        "\n" +
                        "· Title or Series logo artwork— 600px x 600px dimensions in JPG format. Because of the way our system works, even if your comic is a one-shot or stand-alone book, it must have a series entry in our system, and that entry must have series art.\n" +
                        "\n" +
                        "o Series name must be included in the logo o All information aside from the logo and a primary image should be removed. Things like copyright info, creator names, and any other trade dress should not be included.\n" +
                        "\n" +
                        "o This image cannot contain graphic (overly violent or sexual) imagery as it will be featured in such a manner that it can be viewed by anyone visiting the app or site. · Company logo— 600px x 600px dimensions in JPG format.\n" +
                        "\n" +
                        "o Company name must be included in the logo\n" +
                        "\n" +
                        "o All information aside from the logo and a primary image should be removed. Things like copyright info, your or another contributing creator's name or signature, and any other trade dress should not be included.\n" +
                        "\n" +
                        "o This image cannot contain graphic (overly violent or sexual) imagery as it will be featured in such a manner that it can be viewed by anyone visiting the app or site.\n" +
                        "\n" +
                        "· Optional - Provide images of all creators involved in the book— in JPG format, with dimensions of 600px x 600px.\n" +
                        "\n" +
                        ""
            ),
            "Age Rating Guidelines" to listOf("Age Rating is an important system that helps us categorize Digital Comics for the appropriate audiences. Our Digital Comics must be age rated correctly for two reasons: to determine which comics can be available to readers of all ages, and more importantly, to ensure that challenging and potentially offensive material is restricted to mature audiences. The standards we use are based on Apple's own policies, and they determine which platforms a Digital Comic can be released on. For instance, comics that are acceptable for all audiences can be purchased through our Comics4Kids App, but comics with extremely adult themes and graphic imagery may have to be restricted to our Web Store.\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "Guidelines for Determining Age Ratings\n" +
                    "\n" +
                    "o All Ages\n" +
                    "\n" +
                    "o No violence\n" +
                    "\n" +
                    "o No suggestion of mature themes\n" +
                    "\n" +
                    "o 9+\n" +
                    "\n" +
                    "o 1-2 mentions of very mild innuendo.\n" +
                    "\n" +
                    "o Fantasy violence, or 1-2 depictions of mild realistic, bloodless violence.\n" +
                    "\n" +
                    "o No objectionable language.\n" +
                    "\n" +
                    "o No gambling.\n" +
                    "\n" +
                    "o No scenes of realistic psychological torment.\n" +
                    "\n" +
                    "o Mild mature themes presented gently and discretely, eg. death, afterlife, divorce, illness.\n" +
                    "\n" +
                    "o 12+\n" +
                    "\n" +
                    "o 1-3 occurrences of harsh language, up to and including \"goddamn\" and \"shit\". \n" +
                    "\n" +
                    "o Generalized, non-explicit sexual reference is acceptable, but no explicit visual or verbal depictions of sexual acts.\n" +
                    "\n" +
                    "o Gambling is acceptable o Realistic but non-gory violence is acceptable.\n" +
                    "\n" +
                    "o 1-3 occurrences of mild alcohol or tobacco use contributing to character or setting. (eg. Wine with dinner.)\n" +
                    "\n" +
                    "o 15+\n" +
                    "\n" +
                    "o 4 or more uses of harsh language, up to and including \"goddamn\" and \"shit\".\n" +
                    "\n" +
                    "o 1-2 uses of \"fuck\" as an expletive, not a verb. o No explicit nudity (bared genitals or female nipples).\n" +
                    "\n" +
                    "o Adult material may be dealt with frankly, but not graphically, i.e. written or drawn representations of sex are acceptable, but no explicit visual depictions of specific erotic acts therein (graphically depicted physical arousal, penetration, et al.).\n" +
                    "\n" +
                    "o Frequent use of adult material (violence, sex, language) should be in service of the story (utilitarian), rather than for its own sake (or to titilate).\n" +
                    "\n" +
                    "o 1-2 depictions of explicit, gory violence o Frequent appearance of blood alone, without showing the associated act of violence. (i.e. a bloody crime scene.)\n" +
                    "\n" +
                    "o 1-2 occurrences of alcohol or tobacco use that is non-glorifying, or includes a consideration of its consequences. o Verbal description of illegal drugs.\n" +
                    "\n" +
                    "o 17+ o 3 or more uses of \"fuck\" as an expletive.\n" +
                    "\n" +
                    "o Any use of \"fuck\" as a verb o Frequent and explicit sexual activity with NO graphic penetration or depiction of genitals with pornographic intent.\n" +
                    "\n" +
                    "o Gore and/or pervasive bloodshed.\n" +
                    "\n" +
                    "o Extensive or glorifying alcohol or tobacco use.\n" +
                    "\n" +
                    "o Any depiction of drug use.\n" +
                    "\n" +
                    "o Adult",
            ),
            "Under the following conditions, a comic can only be published to the Web." to listOf("o Explicit pornographic depiction of sexual activity or genitalia.\n" +
                    "\n" +
                    "o Pervasive explicit gore\n" +
                    "\n" +
                    "o Explicit sadistic violence, especially of a sexual nature.\n" +
                    "\n" +
                    "o Conceptual content (i.e., content conveyed by words) involving violence or hatred presented for the apparent purpose either of offending prevailing social norms or endorsing violence or hatred. Examples of the subject matter typically involved would include hatred or violence directed at a person or group for reasons of race, gender, religion, nationality, sexual orientation, or political opinion, but may also be directed at more generalized groups such as victims of a humanitarian tragedy such as a natural disaster or a violent rampage. *This item will usually coincide with one or more of the other Adult qualifications; please consider the material carefully if the only offending elements are verbal or conceptual.\n" +
                    "\n" +
                    ""),

            "OTHER" to listOf(),
            "A series may be plagiarizing someone else's work" to listOf("Contact us with the following information:\n" +
                    "\n" +
                    "• Name of the infringing Series\n" +
                    "\n" +
                    "• URL of the infringing Series\n" +
                    "\n" +
                    "• Proof of ownership of content (i.e. link to original posting or PSD file)\n" +
                    "\n" +
                    ""),
            "Where do I send feedback/suggestions for ideas related to GEEKS REPUBLIC?" to listOf("Your suggestions, feedback, and ideas are always welcome! Contact us to share any feedback or suggestions.\n" +
                    "\n" +
                    ""),
            "There’s a mistranslation in an Original or something I want to suggest." to listOf("If you would like to make suggestions or report an error in an officially translated Original, contact us and send us the title of the series and the page number, and we’ll take a closer look!")
        )
    }
    /**
     * Returns the colorPrimary value as a packed ARGB int. The lookup goes through the Context, so
     * the result depends on the theme applied to that Context, and an Activity with its own theme
     * can give a different colour from the application Context. A null Context is not tolerated
     * even though the parameter type allows it: the ?. chain below turns it into a null colour,
     * which ends in a NullPointerException rather than a fallback value.
     */
    fun fetchPrimaryColor(context: Context?): Int {
        // A new TypedValue is created only so that its data field can be passed as the style
        // resource id below. Nothing fills it in beforehand, so that argument is whatever
        // TypedValue initialises data to, and no resolved value is ever read back out of this
        // object.
        val typedValue = TypedValue()

        // Context.obtainStyledAttributes with an int and an IntArray treats the int as a style
        // resource id and resolves each listed attribute through the Context's theme. The array
        // holds a single attribute, so the TypedArray has exactly one slot, index 0, for
        // R.attr.colorPrimary. With a null Context the ?. call yields null, and none of the
        // following steps touches a TypedArray.
        val a: TypedArray? =
            context?.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        // Index 0 matches the position of colorPrimary in the attribute array above; if another
        // attribute were put in front of it, this index would have to change with it. The second
        // argument is the default returned when the theme leaves the attribute unset. A theme
        // without colorPrimary therefore gives 0, which as an ARGB value is fully transparent with
        // every channel zero, and that 0 comes back as a normal result rather than an error. The
        // Int? is null here only when the TypedArray itself is null.
        val color: Int? = a?.getColor(0, 0)

        // This returns the TypedArray to Android's shared pool, so the colour has to be read into
        // the local variable before this call. Reading from the array after recycle is not
        // allowed, and skipping recycle leaves the array out of the pool. The ?. call skips this
        // step when the Context was null.
        a?.recycle()

        // getColor on a non-null TypedArray always returns an Int, so color is null only when the
        // Context passed in was null. This branch therefore separates a lookup that ran from a
        // missing Context, not a set attribute from an unset one.
        if (color != null) {
            // For example, a theme that sets colorPrimary returns that colour here, and one that
            // leaves it unset returns the default 0 from getColor.
            return color
        } else {
            // Reached only with a null Context. A caller that may hold a null Context, such as a
            // Fragment that is no longer attached, must check before calling or catch this
            // exception, since no default colour is returned.
            throw NullPointerException()
        }    }


}
