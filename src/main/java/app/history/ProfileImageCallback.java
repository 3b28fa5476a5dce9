package app.history;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dralatro.deshsolutionservices.R;

public class ProfileImageCallback implements c.v.b.e_2 {

    public final ProfileFragment owner;

    public ProfileImageCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Bitmap bitmap = ((BitmapDrawable) owner.profileImageView.getDrawable()).getBitmap();
        owner.encodedImage = owner.encodeBitmap(bitmap);
    }

    @Override
    public void b() {
        owner.profileImageView.setImageResource(R.drawable.user);
        Bitmap bmapUser = ((BitmapDrawable) owner.profileImageView.getDrawable()).getBitmap();
        owner.encodedImage = owner.encodeBitmap(bmapUser);
    }
}
