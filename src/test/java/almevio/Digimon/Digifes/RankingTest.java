/*
 * Plays one battle between two scripted peers on the local game server, then opens the ranking
 * from the app's lobby and checks the dialog. The server counts wins by tamer name and broadcasts
 * each result as "winner beat loser"; ranking() always sends ten rows, padding the empty ones with
 * a dash.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class RankingTest {
	/** After a battle between two others, the ranking dialog lists ten rows with the winner first and the player's own row, each on one line, and Close in view. */
	@Test
	public void rankingListsTheWinnerAndMyRow() throws Exception {
		Peer.server();
		Peer ace = new Peer("Ace_of_the_lobby", 6), bee = new Peer("Bee_of_the_lobby", 7); // tamer names of 16 bytes
		// Protocol 3 opens a battle room titled Duel with no password; the server announces it
		// with the room key as item 2, and bee sends that key back with protocol 5 to join, which
		// starts the fight at once.
		ace.send(3, "Duel", "");
		bee.send(5, bee.await(3).getList(2), "");
		// Neither name holds a space, so the text before the first space is the winner's whole
		// name.
		String winner = ((String) ace.await(18).getList(0)).split(" ")[0];
		Activity a = Device.launch();
		Peer.pet(a, 6);
		RoomActivity room = Peer.lobby(a, 4, R.id.button1, R.id.button2);
		room.findViewById(R.id.ranking).performClick();
		Device.until(() -> room.rankView != null, 5000);
		Device.run(300);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView rows = d.findViewById(R.id.rankingResult);
		assertEquals(10, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("1", ((TextView) first.findViewById(R.id.rank1)).getText().toString());
		assertEquals("1", ((TextView) first.findViewById(R.id.rank2)).getText().toString());
		assertEquals(winner, ((TextView) first.findViewById(R.id.rank3)).getText().toString());
		// The app's tamer name is never set in this test, so the player's own row shows the noname
		// string.
		assertEquals(a.getString(R.string.noname), ((TextView) d.findViewById(R.id.myrank3)).getText().toString());
		for (int id : new int[] {R.id.r1, R.id.r2, R.id.r3, R.id.myrank1, R.id.myrank2, R.id.myrank3})
			assertEquals(1, ((TextView) d.findViewById(id)).getLineCount());
		for (int id : new int[] {R.id.rank1, R.id.rank2, R.id.rank3})
			assertEquals(1, ((TextView) rows.getChildAt(0).findViewById(id)).getLineCount());
		assertTrue(Device.shownWhole(d.findViewById(R.id.closebtn)));
	}
}
