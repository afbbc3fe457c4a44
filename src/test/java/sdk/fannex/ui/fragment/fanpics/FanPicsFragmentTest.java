/*
 * Exercises fan pics, opened from its dashboard tile. With the camera granted, a frame list (a
 * no-frame slot plus the server's frames) and a tutorial dialog appear, and the tutorial shows
 * only once. A snapped picture under a chosen frame is uploaded, finalized and kept on the device,
 * while an image upload the store refuses is never finalized. A picked gallery picture is scaled
 * for its preview, the camera picture disappears in the background, and a denied permission shows
 * a snackbar retry. Colours of the uploaded image and of the drawn camera view are compared with a
 * small tolerance.
 */
package sdk.fannex.ui.fragment.fanpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;

/**
 * Fan pics, opened from the dashboard's tile against the stand-in server.
 */
public class FanPicsFragmentTest extends DashboardTestBase {

    /** The stand-in camera's front lens sees this colour; the gold frame's border is #DCB428. */
    private static final int CAMERA_GREEN = Color.rgb(0x2E, 0x7D, 0x32);
    private static final int FRAME_GOLD = Color.rgb(0xDC, 0xB4, 0x28);

    @Test
    public void aCameraPictureUnderTheChosenFrameIsUploadedThroughInitUploadAndFinalize() throws Exception {
        // Granting the camera before the fragment opens is what lets the frames load; in the
        // denied test the list gets no adapter.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openFanPics();
        RecyclerView frames = framesListed();
        assertEquals(3, frames.getAdapter().getItemCount()); // the "no frame" slot and the server's two
        confirmTutorial();
        writeScreen(root, "fanpics-camera");

        // Position 1 is the first server frame, since position 0 is the no-frame slot.
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        root.findViewById(R.id.cameraSnap_view).performClick();
        ImageView frame = root.findViewById(R.id.frame_preview_imageView2);
        idleUntil(() -> frame.getDrawable() != null, WAIT);
        assertTrue(root.findViewById(R.id.pictureTakenLayout).isShown());
        assertTrue(frame.isShown());
        // The preview is 1200 pixels wide, the same width later checked on the uploaded file.
        assertEquals(1200, ((ImageView) root.findViewById(R.id.imageViewAfter)).getDrawable().getIntrinsicWidth());
        settle(Duration.ofMillis(500));
        writeScreen(root, "fanpics-framed-preview");

        root.findViewById(R.id.fanPics_shareBtn).performClick();
        JsonObject[] upload = new JsonObject[1];
        // Waits for the fanpics record marked done, the finalize step. Its url points at the
        // stored image, which is then downloaded and decoded.
        idleUntil(() -> (upload[0] = server.received("fanpics").stream()
                .filter(r -> r.get("done").getAsBoolean()).findFirst().orElse(null)) != null, WAIT);
        Bitmap kept;
        try (InputStream in = new URL(upload[0].get("url").getAsString()).openStream()) {
            kept = BitmapFactory.decodeStream(in);
        }
        // Exactly one file is in the app's fanpics folder after the upload.
        assertEquals(1, new File(root.getFilesDir(), "fanpics").list().length); // the copy kept on the device
        assertEquals(1200, kept.getWidth());
        // The centre (600, 600) must be the camera's green, and a point 30 pixels in from the left
        // edge must be the frame's gold border. This shows the frame was drawn over the picture
        // before upload.
        assertNear(CAMERA_GREEN, kept.getPixel(600, 600));
        assertNear(FRAME_GOLD, kept.getPixel(30, 600));

        idleUntil(() -> top() instanceof DashboardFragment, WAIT);
        // A successful share returns to the dashboard and toasts the saved message.
        assertEquals(root.getString(R.string.fannex_photo_success_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadTheImageStoreRefusesIsNotFinalized() throws Exception {
        openWithCameraPastTheTutorial();
        // Only the next request whose path matches .jpg fails with 403.
        server.failNext(".jpg", 403, "Wrong upload tokens");

        root.findViewById(R.id.cameraSnap_view).performClick();
        root.findViewById(R.id.fanPics_shareBtn).performClick();
        // Waits until that failure is used up, then settles two seconds to leave time for any
        // finalize call before checking that none was made.
        idleUntil(() -> !server.failing(".jpg"), WAIT);
        settle(Duration.ofSeconds(2));
        assertFalse(server.received("fanpics").stream().anyMatch(r -> r.get("done").getAsBoolean()));
        // After the refusal the preview stays shown.
        assertTrue(root.findViewById(R.id.pictureTakenLayout).isShown());
    }

    @Test
    public void aPickedPictureIsShownAndTheTutorialShowsOnce() throws Exception {
        openWithCameraPastTheTutorial();

        File picture = new File(root.getCacheDir(), "picked.png");
        // An 800 by 400 magenta picture is written to the cache directory as PNG, to be handed
        // back as the chooser's result.
        Bitmap wide = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.MAGENTA);
        try (OutputStream out = new FileOutputStream(picture)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        root.findViewById(R.id.chooseFromLib_view).performClick();
        // The library button starts a chooser for a result, and the test answers it with the
        // file's URI as the result's data.
        ShadowActivity.IntentForResult picker = shadowOf(root).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(root).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle(Duration.ofMillis(300));
        assertTrue(root.findViewById(R.id.pictureTakenLayout).isShown());
        // The preview is 540 wide, not 800, so the picked picture is scaled when shown.
        assertEquals(540, ((ImageView) root.findViewById(R.id.imageViewAfter)).getDrawable().getIntrinsicWidth());
        writeScreen(root, "fanpics-picked-preview");

        // The dialog from the first open is remembered; after reopening, no newer dialog may be
        // the latest, because confirming the tutorial was stored.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        // Back is pressed until the dashboard is on top, however many screens the preview added.
        while (!(top() instanceof DashboardFragment)) {
            root.onBackPressed();
            settle(Duration.ofMillis(300));
        }
        tapTile("Fan Pics");
        framesListed();
        assertSame(tutorial, ShadowDialog.getLatestDialog()); // no new one
    }

    @Test
    public void theCameraStopsInTheBackgroundAndHomeFromThePreviewReturnsToIt() throws Exception {
        openWithCameraPastTheTutorial();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // The instrumentation pauses and stops the activity; the drawn camera view's centre pixel
        // is then 0, so no camera picture is shown.
        host.callActivityOnPause(root);
        host.callActivityOnStop(root);
        assertEquals(0, cameraPixel());
        // Restarting, starting and resuming in lifecycle order brings the camera picture back.
        host.callActivityOnRestart(root);
        host.callActivityOnStart(root);
        host.callActivityOnResume(root);
        assertNear(CAMERA_GREEN, cameraPixel());

        root.findViewById(R.id.cameraSnap_view).performClick();
        idleUntil(() -> root.findViewById(R.id.pictureTakenLayout).isShown(), WAIT);
        Toolbar toolbar = top().requireView().findViewById(R.id.toolbar);
        // Home is the toolbar's ImageButton child; the test expects it to return to the camera,
        // with fan pics still on top.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // Home
            }
        }
        settle(Duration.ofMillis(300));
        assertTrue(top() instanceof FanPicsFragment);
        assertTrue(root.findViewById(R.id.cameraLayout).isShown());
        assertNear(CAMERA_GREEN, cameraPixel());
    }

    /** The middle of what the camera view shows: the camera's picture while it runs. */
    private int cameraPixel() {
        // Draws the view into an offscreen bitmap of its own size and reads the centre. The view
        // must already be laid out, since createBitmap throws for a zero width or height.
        View camera = root.findViewById(R.id.cameraView);
        Bitmap shown = Bitmap.createBitmap(camera.getWidth(), camera.getHeight(), Bitmap.Config.ARGB_8888);
        camera.draw(new Canvas(shown));
        return shown.getPixel(camera.getWidth() / 2, camera.getHeight() / 2);
    }

    @Test
    public void deniedPermissionsShowTheRetry() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        openFanPics();
        settle(Duration.ofSeconds(1));
        // The snackbar's text and action are found by the material library's ids.
        TextView message = root.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(root.getString(R.string.fannex_error_permission_denied), message.getText().toString());
        // While the camera is denied, the frames list has no adapter.
        assertNull(((RecyclerView) root.findViewById(R.id.frames_recycler_view)).getAdapter());
        writeScreen(root, "fanpics-denied");

        // Once the camera is granted, the snackbar's action retries, and the list fills with its
        // three entries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        root.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(3, framesListed().getAdapter().getItemCount());
    }

    /** With the camera granted: fan pics opened, its frames listed and its tutorial confirmed. */
    private void openWithCameraPastTheTutorial() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openFanPics();
        framesListed();
        confirmTutorial();
    }

    private void openFanPics() throws InterruptedException {
        startDashboard("North Stars");
        tapTile("Fan Pics");
    }

    private RecyclerView framesListed() throws InterruptedException {
        // Waits until the frames list exists and has an adapter, then settles 300 ms so its items
        // are bound before the caller reads them.
        idleUntil(() -> root.findViewById(R.id.frames_recycler_view) != null
                && ((RecyclerView) root.findViewById(R.id.frames_recycler_view)).getAdapter() != null, WAIT);
        settle(Duration.ofMillis(300));
        return root.findViewById(R.id.frames_recycler_view);
    }

    /** The tutorial shows with the frames; OK keeps it from showing again. */
    private void confirmTutorial() throws InterruptedException {
        // The latest dialog must be the tutorial; the cast fails if a different kind of dialog was
        // shown last.
        AlertDialog tutorial = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        assertEquals(root.getString(R.string.fannex_photo_dialog_tutorial),
                ((TextView) tutorial.findViewById(android.R.id.message)).getText().toString());
        tutorial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(Duration.ofMillis(100));
        // Read right after the click, this shows the tutorial preference is stored as soon as OK
        // is tapped.
        assertTrue(Fannex.getFannex().getAppComponent().providePreferenceManager().isFanPicTutorialShown());
    }

    private static void assertNear(int expected, int actual) {
        // Compares red, green and blue separately, each within 11, and ignores alpha. The message
        // masks both colours to 24 bits so only RGB is printed.
        assertTrue(String.format("#%06X is not near #%06X", actual & 0xFFFFFF, expected & 0xFFFFFF),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }
}
