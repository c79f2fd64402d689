/*
 * Checks StudyingActivity's title, its long-press save of the QR image through the MediaStore, and
 * that the back icon finishes it. The test registers an output stream for the row URI the insert
 * is expected to return, so the written bytes can be read back and checked.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import xt.pasate.typical.MajorTaps;
import xt.pasate.typical.R;

@RunWith(RobolectricTestRunner.class)
public class MajorStudyingTest {

    /** Job 24: the study-abroad page, started from its own intent; a long press saves its QR image to the gallery. */
    @Test
    public void longPressSavesTheQrImage() {
        StudyingActivity activity = Robolectric.buildActivity(StudyingActivity.class).setup().get();
        assertEquals("海外留学", activity.mTitle.getText().toString());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Robolectric's resolver returns EXTERNAL_CONTENT_URI followed by /1 for the first insert;
        // registering that URI captures whatever the activity writes to it.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);

        activity.ivQr.performLongClick();

        // The first insert statement is the image row the long press created.
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("study.jpg"));
        assertEquals("DCIM/", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/JPEG", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        byte[] jpeg = saved.toByteArray();
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the bytes written are a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The toast reports that the save succeeded.
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // The back icon finishes the activity.
        MajorTaps.tap(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
