/*
 * Picasso load callback that, on success or failure, passes the bitmap now shown in the owner's
 * profile image to the owner's encodeBitmap and stores the result in encodedImage. encodedImage is
 * therefore set by either callback.
 */
package app.history;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dralatro.deshsolutionservices.R;
import com.squareup.picasso.Callback;

public class ProfileImageCallback implements Callback {

    public final ProfileFragment owner;

    public ProfileImageCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        Bitmap bitmap = ((BitmapDrawable) owner.profileImageView.getDrawable()).getBitmap();
        owner.encodedImage = owner.encodeBitmap(bitmap);
    }

    @Override
    public void onError() {
        // On failure the default user image is shown first, so it is that image that gets encoded.
        owner.profileImageView.setImageResource(R.drawable.user);
        Bitmap bmapUser = ((BitmapDrawable) owner.profileImageView.getDrawable()).getBitmap();
        owner.encodedImage = owner.encodeBitmap(bmapUser);
    }
}
