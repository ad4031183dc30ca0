package com.helper.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraGalleryIntentUtil {
    /**
     * Shared across calls. Each take*PictureIntent resets it and then sets it to the file the
     * camera should write, so read it before starting another capture.
     */
    public static String path = "";


    public static String openImageChooserIntent(Activity activity, int requestCode, String title) {
        // Returns the path prepared for this chooser. It is empty when no camera app resolves or
        // the file could not be created.
        activity.startActivityForResult(Intent.createChooser(takeTemporaryPictureIntent(activity), title), requestCode);
        return path;
    }
    /**
     * get camera intent to take picture
     */
    public static Intent takeTemporaryPictureIntent(Activity activity) {
        path = "";
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            Uri photoURI = null;
            try {
                // createTempFile adds random digits after the timestamp prefix, so each call
                // yields a new empty file that already exists.
                photoFile = createTemporaryImageFileWith(activity);
                path = photoFile.getAbsolutePath();
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    photoURI = getURIForFile(activity, photoFile);

                }
            } catch (IOException ex) {
                Log.e("TakePicture", ex.getMessage());
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            //required for sdk 21 and below
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP){
                ClipData clip = ClipData.newRawUri("", photoURI);
                takePictureIntent.setClipData(clip);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        return takePictureIntent;
    }

    public static Intent takePermanentPictureIntent(Activity activity) {
        path = "";
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            Uri photoURI = null;
            try {
                // The name is fixed per second, so two captures within the same second map to the
                // same file and the later one replaces it.
                photoFile = createImageFileWith(activity);
                path = photoFile.getAbsolutePath();
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    photoURI = getURIForFile(activity, photoFile);

                }
            } catch (IOException ex) {
                Log.e("TakePicture", ex.getMessage());
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            //required for sdk 21 and below
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP){
                ClipData clip = ClipData.newRawUri("", photoURI);
                takePictureIntent.setClipData(clip);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        return takePictureIntent;
    }

    /**
     * get gallery intent
     */
    private static Intent galleryIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return galleryIntent;
    }

    /**
     * create temporary image file for taking picture
     */
    @SuppressLint("SimpleDateFormat")
    private static File createTemporaryImageFileWith(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp ;
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the directory already exists, so its result is not checked.
        storageDir.mkdirs();
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }
    @SuppressLint("SimpleDateFormat")
    private static File createImageFileWith(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp ;
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        storageDir.mkdirs();

        // Only builds the File object. Nothing exists on disk until the camera app writes to it.
        return new File(storageDir,imageFileName+".jpg");
    }
    /**
     * get a content uri (file provider from API 24) or a file uri for the given file
     */
    private static Uri getURIForFile(Context context, File file) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus ".provider" and must match the provider
                // declared in the manifest.
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            // Any failure, such as a file outside the provider's configured paths, leaves the
            // result null.
            Log.e("getURIForFile", e.getMessage());
        }
        return uri;
    }
}
