/*
 * Plays a jogress between the app and a scripted guest peer over the local server. The player
 * makes a room titled Fuse and the guest asks to join it. The test answers the app's question
 * dialog with yes, reads the result number from the guest's protocol 14 packet, and waits for the
 * pet to become that number.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class JogressTest {
	/** Menu 4, jogress: the player's room gets a request, asked by name, the player accepts, and the result evolves the pet. */
	@Test
	public void acceptedRequestEvolvesIntoTheResult() throws Exception {
		Peer.server();
		// The guest connects before the app launches, so the room list it asks for with protocol
		// 10 can include the player's room.
		Peer guest = new Peer("Guest", 7);
		guest.send(10);
		Activity a = Device.launch();
		Peer.pet(a, 6);
		// Enters the lobby from menu 4 by pressing button 1 and then button 2.
		RoomActivity room = Peer.lobby(a, 4, R.id.button1, R.id.button2);
		room.findViewById(R.id.roomMake).performClick();
		Device.run(200);
		EditText title = ShadowDialog.getLatestDialog().findViewById(R.id.titleText);
		title.setText("Fuse");
		title.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The guest sends protocol 11 with the third item of the reply to its protocol 10 request
		// and an empty string.
		guest.send(11, guest.await(10).getList(2), "");
		// adQ is the static question dialog the room shows for an incoming request.
		Device.until(() -> RoomActivity.adQ != null, 5000);
		String asked = ((TextView) RoomActivity.adQ.findViewById(android.R.id.message)).getText().toString();
		assertTrue(asked, asked.startsWith("Guest asks you"));
		RoomActivity.adQ.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The first item of the protocol 14 packet is the resulting form's number; it must not be
		// 0.
		int result = (Integer) guest.await(14).getList(0);
		assertTrue(result != 0);
		assertTrue(Device.next(5000) instanceof DigimonActivity);
		// Up to 40 seconds are allowed because the evolution plays out before the number changes.
		assertTrue(Device.until(() -> DigimonService.M_number.GetValue() == result, 40000));
	}
}
