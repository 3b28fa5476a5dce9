/*
 * Handles a choice in an image-source dialog by starting an activity for result from the given
 * ProfileFragment. Index 0 opens the gallery picker with request code 1, index 1 opens camera
 * capture with request code 2, and any other index does nothing. The fragment's onActivityResult
 * tells the two apart by those codes.
 */
package app.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePickerListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public ImagePickerListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case 0: // CHOOSE FROM GALLERY
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                fragment.startActivityForResult(photoPickerIntent, 1, null);
                break;
            case 1: // CHOOSE FROM CAMERA
                Intent takePickerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                fragment.startActivityForResult(takePickerIntent, 2, null);
            default:
                break;
        }
    }
}
