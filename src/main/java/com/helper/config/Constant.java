/*
 * App-wide constants: a duration, type and language codes, and key strings, with the comic preview
 * keys grouped in a nested interface.
 */
package com.helper.config;

public interface Constant {

    /**
     * Milliseconds; ContextUtil uses it both for vibration length and for how long the default
     * ringtone plays.
     */
    int VIBRATION_AND_RINGTONE_DURATION = 3000;
    String OS_NAME = "ANDROID";
    int TYPE_PASSWORD = 2;
    int TYPE_EMAIL = 1;
    int IS_URDU = 2;
    int IS_ENGLISH = 1;


    String OS_VERSION = "OSVersion";
    String DEVICE_ID = "deviceId";
    String LANGUAGE_TYPE = "LANGUAGE_TYPE";

    //region COMIC PREVIEW CONSTANTS
    interface ConstantsComicPreview{
        String COMIC_PREVIEW_SELECTED_POSITION = "POSITION";
        String COMIC_PREVIEW_LIST = "COMIC_PREVIEW_LIST";
    }

    //endregion


}
