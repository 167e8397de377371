/*
 * A Peer on the test server posts a chat line before the pet joins the lobby; a line typed into
 * the lobby's chat field must reach the peer with the player's name in front and show in the
 * lobby's chat list along with the earlier line.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class ChatTest {
	/** The lobby shows the chat so far; a line typed by the player reaches the other player and the player's own chat. */
	@Test
	public void aTypedLineReachesBoth() throws Exception {
		Peer.server();
		Peer other = new Peer("Chatter", 7);
		other.send(6, "hello");
		other.await(7);
		Activity a = Device.launch();
		Peer.pet(a, 6);
		RoomActivity room = Peer.lobby(a, 4, R.id.button1, R.id.button2);
		EditText line = room.findViewById(R.id.chatEnter);
		line.setText("hi all");
		line.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The pet was given no name, so its line goes out behind the noname string.
		String said = a.getString(R.string.noname) + " : hi all";
		assertEquals(said, other.await(7).getList(0));
		Device.run(300);
		ListAdapter chat = ((ListView) room.findViewById(R.id.chatView)).getAdapter();
		// Adapter items are copied into a list so that, on failure, the assertion message prints
		// the whole chat.
		ArrayList<Object> shown = new ArrayList<Object>();
		for (int i = 0; i < chat.getCount(); i++) shown.add(chat.getItem(i));
		assertTrue(shown.toString(), shown.contains("Chatter : hello") && shown.contains(said));
	}
}
