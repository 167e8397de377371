/*
 * Enters the battle lobby from menu 4 while another peer, Rival, is already connected. The test
 * checks that the peer is told of the player's arrival by name and that the lobby lists both
 * players with a count of 2. Leaving through the exit button must send the peer a protocol 1
 * notice and return to the main screen.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class LobbyTest {
	/** Menu 4, battle: after the tap count the lobby lists the other player; leaving tells them. */
	@Test
	public void battleEntryShowsTheOtherPlayerAndLeavingTellsThem() throws Exception {
		Peer.server();
		// Rival joins before the app, so it is the first row in the user list.
		Peer other = new Peer("Rival", 6);
		Activity a = Device.launch();
		Peer.pet(a, 6);
		RoomActivity room = Peer.lobby(a, 4, R.id.button2);
		// With no name set, the player goes by the noname string, and that is what the peer
		// receives.
		String me = a.getString(R.string.noname);
		// Protocol 2 announces an arrival; its first item is the newcomer's name.
		assertEquals(me, other.await(2).getList(0));
		// The 300 ms give the list adapter time to receive the user list.
		Device.run(300);
		ListView users = room.findViewById(R.id.userView);
		assertEquals(2, users.getAdapter().getCount());
		assertEquals("Rival", users.getAdapter().getItem(0));
		assertEquals("2", ((TextView) room.findViewById(R.id.userAll)).getText().toString());

		room.findViewById(R.id.exit).performClick();
		// Protocol 1 announces a departure, again with the name first.
		assertEquals(me, other.await(1).getList(0));
		assertTrue(Device.next(3000) instanceof DigimonActivity);
	}
}
