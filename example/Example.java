import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TLoginParam;
import com.Player.web.response.DevItemInfo;

import java.nio.ByteBuffer;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The library as an app uses it, run on the stand-ins of stubs/host (the cloud server and the camera of
 * libNewAllStreamParser, the H.264 decoder): log in, add a camera to the device tree, list the tree, and
 * show the camera live in an ImageView. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();

		// Log in to the account server (the stand-in knows the account guest / guest123).
		PlayerClient client = new PlayerClient();
		client.InitParam("127.0.0.1", 8300, "guest", "guest123", "android", new TLoginParam());
		System.out.println("LoginEx: " + client.LoginEx());

		// Add a camera by its cloud id at the root of the tree, then list the tree.
		client.UMEye_AddP2pCloudDev(null, "UMID000000000001", "Front door", "123456", "", 0, 1);
		long list = client.DevListQuery(0);
		TFileListNode camera = null;
		for (TFileListNode node; (node = client.DevListGetNextNode(list)) != null; camera = node) {
			System.out.println("device: " + node.sNodeName + " (" + node.sDevId + ")");
		}
		client.DevListRelease(list);

		// Play it live into an ImageView; a cloud device added without a user name logs in as admin.
		TDevNodeInfor info = client.QueryDevNodeInfo(camera);
		String user = info.pDevUser.isEmpty() ? "admin" : info.pDevUser;
		String connect = DevItemInfo.toConnectParams(info.dwVendorId, info.pDevId, info.pAddress, info.devport,
				user, info.pDevPwd, info.iConnMode, info.iChNo, info.streamtype);
		ImageView view = new ImageView(app);
		PlayerCore player = new PlayerCore(app, PlayerCore.CCHSERVER);
		player.SetFMT_RGB(PlayerCore.FMT_RGBA32);
		player.InitParam(connect, 1, view);
		player.Play();
		for (int i = 0; i < 400 && view.getDrawable() == null; i++) {
			Thread.sleep(25);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
		if (view.getDrawable() == null) {
			System.out.println("no picture; player state " + player.GetPlayerState());
		} else {
			Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
			ByteBuffer pixels = ByteBuffer.allocate(picture.getByteCount());
			picture.copyPixelsToBuffer(pixels);
			System.out.println("live picture: " + picture.getWidth() + "x" + picture.getHeight() + ", first pixel rgb("
					+ (pixels.get(0) & 0xff) + ", " + (pixels.get(1) & 0xff) + ", " + (pixels.get(2) & 0xff) + ")");
		}
		player.Stop();
		client.Logout();
	}
}
