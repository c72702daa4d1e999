/*
 * Builds an intent to capture or pick a JPEG and turns the result back into a size-capped, upright
 * Bitmap. getPickImageIntent creates a temp file and records its path in the static filePath,
 * which getImageFromResult later reads to load a camera shot, so the two calls must happen in that
 * order within one process. Results are decoded by getBitmap, which caps the image near 1.2
 * megapixels, then turned by rotate using the EXIF orientation. All image reads go through the
 * ContentResolver.
 */
package com.allatra.digipay.common.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.allatra.digipay.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Utility class used to pick an image from the gallery or camera
 */

public class ImagePicker {

  private static final String TAG = "ImagePicker";
  /**
   * Set by createImageFile and read by getImageFromResult; it stays null until a pick intent has
   * been built, and static state is lost if the process is recreated.
   */
  private static String filePath; // file path from camera capture

  private static final int DEFAULT_MIN_WIDTH_QUALITY = 2000; // min pixels
  /**
   * Public and mutable; getImageResized stops retrying once a decoded bitmap is at least this
   * wide.
   */
  public static int minWidthQuality = DEFAULT_MIN_WIDTH_QUALITY;

  /**
   * Adds one copy of the intent per activity that resolves it, each pinned to that package with
   * setPackage; the list passed in is changed in place and returned.
   */
  private static List<Intent> addIntentsToList(@NonNull Context context,
                                               @NonNull List<Intent> list, Intent intent) {
    List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
    for (ResolveInfo resolveInfo : resInfo) {
      String packageName = resolveInfo.activityInfo.packageName;
      Intent targetedIntent = new Intent(intent);
      targetedIntent.setPackage(packageName);
      list.add(targetedIntent);
      Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
    }
    return list;
  }

  /**
   * The name is JPEG_ plus a yyyyMMdd_HHmmss stamp, and createTempFile appends a unique part and
   * .jpg; if getExternalFilesDir returns null, createTempFile uses the system temp directory.
   */
  private static File createImageFile(@NonNull Context context) throws IOException {
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
      .format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File image = File.createTempFile(
      imageFileName,  /* prefix */
      ".jpg",         /* suffix */
      storageDir      /* directory */
    );

    // The absolute path is kept so the result handler can rebuild the FileProvider URI for the
    // same file.
    filePath = image.getAbsolutePath();
    return image;
  }

  /**
   * Decodes the whole image from a read-only asset descriptor with default BitmapFactory options.
   */
  private static Bitmap decodeBitmap(@NonNull Context context, Uri uri, int scale) {

    AssetFileDescriptor fileDescriptor = null;
    try {
      fileDescriptor = context.getContentResolver().
        openAssetFileDescriptor(uri, "r");
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    BitmapFactory.Options options = new BitmapFactory.Options();
    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(
      fileDescriptor.getFileDescriptor(), null, options);

    return bitmap;
  }

  /**
   * Reads the image in two passes over two separate streams: the first decodes only the bounds,
   * the second the pixels.
   */
  private static Bitmap getBitmap(@NonNull Context context, Uri selectedImageUri) {
    try {
      InputStream input = context.getContentResolver().openInputStream(selectedImageUri);

      BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
      onlyBoundsOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
      input.close();

      // Find the sample step that brings the pixel count below 1.2 megapixels
      int i = 1;

      // Finds the first integer i for which the pixel count divided by i squared is 1.2M or less;
      // 4000x3000 gives 12M, 3M, 1.33M, then 0.75M, so i ends at 4.
      while ((onlyBoundsOptions.outWidth * onlyBoundsOptions.outHeight * (1.0 / (Math.pow(i, 2)))) > 1200000) {
        i++;
      }

      input = context.getContentResolver().openInputStream(selectedImageUri);
      Bitmap bitmap;
      if (i > 1) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Sampling with i-1, the last step still above 1.2M, keeps more pixels than the target so
        // the scale below only shrinks; for i=4 this asks for 3, which the decoder may round to a
        // power of two.
        opts.inSampleSize = i-1;

        Bitmap sampled = BitmapFactory.decodeStream(input, null, opts);
        double originalHeight = sampled.getHeight();
        double originalWidth = sampled.getWidth();
        // Scale to about 1.2 megapixels, keeping the aspect ratio
        double targetHeight = Math.sqrt(1200000 / (originalWidth / originalHeight));
        int targetWidth = (int) (targetHeight / originalHeight * originalWidth);
        bitmap = Bitmap.createScaledBitmap(sampled, targetWidth, (int) targetHeight, true);
        sampled.recycle();
      } else {
        // Images already at or under 1.2M pixels are decoded at full size.
        bitmap = BitmapFactory.decodeStream(input);
      }

      input.close();

      Log.d(TAG, "bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());

      return bitmap;

    } catch (IOException e) {
      Log.e(TAG, e.getMessage(), e);
      return null;
    }
  }

  /**
   * Returns null when resultCode is not RESULT_OK, or when a camera result arrives with no
   * recorded file path.
   */
  public static Bitmap getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
    Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);

    Bitmap bitmap = null;
    File imageFile = getPhotoFile(context);
    if (resultCode == Activity.RESULT_OK) {
      // A result with no intent, no data URI, or a data URI containing the photo directory path
      // counts as a camera capture.
      boolean isCamera = (imageReturnedIntent == null
        || imageReturnedIntent.getData() == null
        || imageReturnedIntent.getData().toString().contains(imageFile.toString()));

      Uri selectedImage;
      if (isCamera) {     /** CAMERA **/
        if (filePath == null) {
          return null;
        }
        // Uses the same FileProvider authority as getPickImageIntent, so the URI points at the
        // file the camera was told to write.
        selectedImage = FileProvider.getUriForFile(context,
          "com.allatra.digipay.fileprovider", new File(filePath));
      } else {            /** ALBUM **/
        selectedImage = imageReturnedIntent.getData();
      }
      Log.d(TAG, "selectedImage: " + selectedImage);

      bitmap = getBitmap(context, selectedImage);

      // Rotation is read from EXIF for both sources; rotate recycles the unrotated bitmap when the
      // angle is nonzero.
      int rotation = getRotation(context, selectedImage, isCamera);
      bitmap = rotate(bitmap, rotation);

    }

    return bitmap;
  }

  /**
   * Decodes repeatedly while stepping through 5, 3, 2 and 1, stopping at the first bitmap at least
   * minWidthQuality wide or after four tries.
   */
  private static Bitmap getImageResized(Context context, Uri selectedImage) {
    Bitmap bm = null;
    int[] sampleSizes = new int[]{5, 3, 2, 1};
    int i = 0;
    do {
      bm = decodeBitmap(context, selectedImage, sampleSizes[i]);
      Log.d(TAG, "resizer: new bitmap width = " + bm.getWidth());
      i++;
    } while (bm.getWidth() < minWidthQuality && i < sampleSizes.length);
    return bm;
  }

  /**
   * Returns the ImagePicker subdirectory of the app's external pictures directory, creating it
   * when absent; a failed mkdirs is only logged and the File is still returned.
   */
  private static File getPhotoFile(@NonNull Context context) {
    File photoDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
      "ImagePicker");
    if (!photoDir.exists() && !photoDir.mkdirs()) {
      Log.d(TAG, "failed to create directory");
    }

    return photoDir;
  }

  /**
   * Builds the intent for picking an image from the camera or the gallery
   *
   * @return the picker intent, or null if no app can handle it
   */
  public static Intent getPickImageIntent(@NonNull Context context) {

    Intent chooserIntent = null;
    File imageFile = null;
    // The temp file is created on every call, the Q branch included, and creating it also sets
    // filePath.
    try {
      imageFile = createImageFile(context);
    } catch (IOException e) {
      e.printStackTrace();
    }

    List<Intent> intentList = new ArrayList<>();
    Intent pickIntent;
    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    if (imageFile != null) {
      Uri uri = FileProvider.getUriForFile(context,
        "com.allatra.digipay.fileprovider",
        imageFile);
      takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    pickIntent = new Intent();

    // Android Q and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      pickIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
      pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
      pickIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

      pickIntent.setType("image/jpeg");

      return pickIntent;

    } else {
      pickIntent.setAction(Intent.ACTION_GET_CONTENT);
      pickIntent.setType("image/jpeg");
      pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      // Camera targets are added first and gallery targets second.
      intentList = addIntentsToList(context, intentList, takePhotoIntent);
      intentList = addIntentsToList(context, intentList, pickIntent);

      // The last added target, a gallery app whenever one resolves, becomes the chooser's main
      // intent and the rest become initial intents; with no targets the method returns null.
      if (intentList.size() > 0) {
        chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
          context.getString(R.string.pick_image_intent_text));
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
      }

      return chooserIntent;
    }
  }

  private static int getRotation(Context context, Uri imageUri, boolean isCamera) {
    int rotation;
    rotation = getRotationFromCamera(context, imageUri);

    Log.d(TAG, "Image rotation: " + rotation);
    return rotation;
  }


  /**
   * Reads EXIF from the content stream and maps the three rotation tags to degrees; normal,
   * mirrored or transposed orientations and any read failure give 0.
   */
  private static int getRotationFromCamera(@NonNull Context context, Uri imageFile) {
    int rotate = 0;
    try {

      ExifInterface exif;
      try (InputStream input = context.getContentResolver().openInputStream(imageFile)) {
        exif = new ExifInterface(input);
      }

      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL);

      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotate = 270;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotate = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotate = 90;
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return rotate;
  }

  /**
   * Reads the MediaStore orientation column for the URI, returning 0 when the query yields no row
   * or throws; the cursor is closed on every path.
   */
  public static int getRotationFromGallery(@NonNull Context context, Uri imageUri) {
    int result = 0;
    String[] columns = {MediaStore.Images.Media.ORIENTATION};

    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(imageUri, columns, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        int orientationColumnIndex = cursor.getColumnIndex(columns[0]);
        result = cursor.getInt(orientationColumnIndex);
      }
    } catch (Exception e) {
      // ignored, the rotation stays 0
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }

  /**
   * When the angle is nonzero the source bitmap is recycled, so callers must use only the returned
   * bitmap; an angle of 0 returns the source unchanged.
   */
  private static Bitmap rotate(Bitmap source, int angle) {
    if (angle != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(angle);

      Bitmap rotated =
        Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
      source.recycle();
      return rotated;
    }
    return source;
  }
}
