/*
 * Writes, creates and deletes image files in folders relative to the external storage root. Every
 * path is built as root + "/" + folderPath, so the same folderPath reaches the same directory in
 * the save, create, delete and full-path helpers.
 */
package com.helper.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExternalStorageUtils {

    /**
     * extension is appended as given, so it needs its leading dot. The bitmap is always written as
     * JPEG at quality 90. Returns false when the file could not be written.
     */
    public static boolean saveBitmapToExternalStorage(Bitmap bmp, String actualFileName, String folderPath,String extension) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + folderPath);
        myDir.mkdirs();

        String fname = actualFileName+extension;
        File file = new File(myDir, fname);
        // An existing file with the same name is removed first, so the new bitmap replaces it.
        if (file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only the directories are made. The returned File for <name>.jpg is not created on disk; the
     * caller writes it.
     */
    public static File createImageFile(String actualFileName, String folderPath) throws IOException {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + folderPath);
        myDir.mkdirs();

        String fname = actualFileName+ ".jpg";
        return new File(myDir, fname);
    }
    public static boolean deleteFolder(String folderPath) throws Exception {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + folderPath);
        if (myDir.isDirectory()) {
            String[] children = myDir.list();
            // Deletes direct children only; a child directory that still holds files stays, and
            // then the folder delete does not succeed either.
            for (int i = 0; i < children.length; i++) {
                new File(myDir, children[i]).delete();
            }
            myDir.delete();
        }
        // Returns true in every case, including when the folder is missing or a delete did not
        // succeed.
        return true;
    }
    /**
     * delete image using URI
     *
     * @param uri
     */
    public static void deleteImageUsingUri(Uri uri) {
        String path = uri.getPath();
        File fdelete = new File(path);
        fdelete.delete();
    }

    public static String getImageFullPath(String filepath, String jpgName) {
        // ("Comics", "a.jpg") gives <external root>/Comics/a.jpg.
        return Environment.getExternalStorageDirectory().toString() + "/" + filepath + "/" + jpgName;
    }

}
