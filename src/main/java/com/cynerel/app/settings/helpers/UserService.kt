/*
 * Manages the signed-in user's session and loads avatar resources. processLogout clears the stored
 * login flag, deletes every stored User and opens LoginActivity in a new task, while getUser
 * checks that flag through isUserLoggedIn before returning the stored user. Avatar ids and PNG
 * assets are loaded from a Context.
 */
package com.cynerel.app.settings.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.cynerel.app.common.managers.ApplicationStateManager
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager
import com.cynerel.app.common.managers.RealmManager
import com.cynerel.app.login.activities.LoginActivity
import com.cynerel.app.login.api.model.User
import com.helper.utils.AnimationUtil

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

object UserService {

    fun processLogout(activity: Activity?) {
        // The flag is cleared before the records are deleted, so getUser already returns null from
        // this point.
        PrivateSharedPreferencesManager.getInstance().storeUserLoggedIn(false)

        //REALMDB- DELETE ALL USERS
        RealmManager.getInstance().bulkDelete(User::class.java)

        //REDIRECT TO LOGIN

        val intent = Intent(activity, LoginActivity::class.java)
        //start the login screen in a new task and clear the activities above it
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // With a null activity the intent is built, but nothing is started or finished.
        activity?.startActivity(intent)
        activity?.finish()

        AnimationUtil.startActivityAnimation(activity)
    }

    fun getAvatarList(context: Context?): ArrayList<Int> {

        val avatarList: ArrayList<Int> = ArrayList()
        // Looks up drawables named avatar1 to avatar35 in order. A missing name gives id 0 from
        // getIdentifier and is still added; only a null context throws.
        for (i in 1..35) {
            val avatar: Int = context?.resources
                ?.getIdentifier(
                    "avatar$i",
                    "drawable",
                    context.packageName
                ) ?: throw NullPointerException()
            avatarList.add(avatar)
        }
        return avatarList
    }

    fun getImagefromAsset(fileName: String, context: Context?): Bitmap? {

        var filename = fileName

        // A name that contains "png" anywhere is kept as it is, while "hero" becomes "hero.png". A
        // null context, a missing file (IOException) or an image that cannot be decoded gives
        // null.
        if (!filename.contains("png")) {
            filename = "$fileName.png"
        }

        val mngr: AssetManager? = context?.assets
        var bitmap: Bitmap? = null

        val inputStream: InputStream?
        try {
            inputStream = mngr?.open(filename)
            bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bitmap
    }


    fun isUserLoggedIn(): Boolean {
        return PrivateSharedPreferencesManager.getInstance(
            ApplicationStateManager.getInstance().mContext
        ).isUserLoggedIn
    }

    fun getUser(): User? {

        var fetchedUser: User? = null

        if (isUserLoggedIn()) {
            fetchedUser = RealmManager.getInstance().loggedInUser
        }
        return fetchedUser

    }

    fun updateUser(user: User) {
        RealmManager.getInstance().saveUser(user)
    }

}
