/*
 * Registers a downloaded PNG as file f1 in session s1 of the PBX message data API, then shows
 * PBXContentPreviewFragment as a dialog with those ids. It checks that the title shows the file
 * name, the image view is visible, the normal file panel is gone and the more button is visible.
 */
package com.belrozo.videobox.view.sip.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.sip.server.IPBXFile;
import com.belrozo.videobox.sip.server.IPBXMessageSession;
import com.belrozo.videobox.sip.server.PBXMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class PBXContentPreviewFragmentTest {
    @Test
    public void downloadedImageIsShownWithASaveMenu() throws Exception {
        // A real 4x4 PNG is written to a temp file so the preview finds actual image bytes at
        // filePath.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IPBXFile file = new IPBXFile();
        file.fileName = "photo.png";
        file.filePath = png.getPath();
        // fileType 1 together with complete true is the state in which the test expects the image
        // layout instead of the normal file panel.
        file.fileType = 1;
        file.complete = true;
        IPBXMessageSession session = new IPBXMessageSession();
        session.files.put("f1", file);
        // The session and file must be in the shared message data before the fragment is shown,
        // because it is given only their ids through its arguments.
        PBXMessageManager.getInstance().getMessageDataAPI().sessions.put("s1", session);
        ConfActivityNormal conf = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();

        PBXContentPreviewFragment preview = new PBXContentPreviewFragment();
        Bundle args = new Bundle();
        args.putString(PBXContentPreviewFragment.ARG_SESSION_ID, "s1");
        args.putString(PBXContentPreviewFragment.ARG_FILE_ID, "f1");
        preview.setArguments(args);
        preview.show(conf.getSupportFragmentManager(), "preview");
        // Idle so the show transaction commits and the fragment's view exists for requireView.
        shadowOf(Looper.getMainLooper()).idle();

        View view = preview.requireView();
        assertEquals("photo.png", ((TextView) view.findViewById(R.id.txtFileNameTitle)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.imageview).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.panelNormalFile).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnMore).getVisibility());
    }
}
