/*
 * Signs in a newly created account, shows MyQrcodeFragment and checks the name line and the QR
 * image. The image's bitmap pixels are fed to zxing's QRCodeReader, and the decoded text must
 * equal the card address built from the account's userId. A second test blanks the username after
 * signing in and expects the mobile number in the name view instead.
 */
package com.obrano.trip.module.user.ui.fragment;

import static com.obrano.trip.module.user.UserTests.newAccount;
import static com.obrano.trip.module.user.UserTests.signIn;
import static com.obrano.trip.module.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.UserVO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My QR code: the user's name and a code that reads as the user's card. */
@RunWith(RobolectricTestRunner.class)
public class MyQrcodeFragmentTest {

    @Test
    public void showsTheNameAndACodeOfTheUsersCard() throws Exception {
        FragmentHost host = FragmentHost.start();
        JSONObject account = newAccount("qr123456");
        signIn(account);
        MyQrcodeFragment fragment = host.show(MyQrcodeFragment.class, null);
        assertEquals(account.getString("username"),
                ((TextView) fragment.getView().findViewById(R.id.tv_username)).getText().toString());
        final ImageView qr = fragment.getView().findViewById(R.id.iv_qrcode);
        // The image appears later than the view, so the test polls until a drawable exists before
        // casting it to BitmapDrawable.
        waitFor("the QR code", () -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels writes one ARGB int per pixel, row by row with a stride equal to the width; a
        // 300 by 300 bitmap, for example, needs 90000 entries, which RGBLuminanceSource turns into
        // grey levels.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                // the code is drawn with a one-module margin: read it as a pure code
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("http://m.travel.example/user/card?userId=" + account.getString("userId"), text);
    }

    @Test
    public void userWithoutANameIsShownByMobile() throws Exception {
        FragmentHost host = FragmentHost.start();
        UserVO user = signIn(newAccount("qr123456"));
        // The name is blanked on the object signIn returned, before the fragment is created, so
        // the fragment reads the empty name when it fills the view.
        user.setUsername("");
        MyQrcodeFragment fragment = host.show(MyQrcodeFragment.class, null);
        assertEquals(user.getMobile(),
                ((TextView) fragment.getView().findViewById(R.id.tv_username)).getText().toString());
    }
}
