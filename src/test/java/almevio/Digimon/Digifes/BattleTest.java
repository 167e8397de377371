/*
 * Runs a network battle as a memory against a Peer on a test server: the peer opens a locked room,
 * the pet finds it in the lobby list and enters through the password dialog. The test checks the
 * toast for a wrong password, the number the host receives, the activity started next and the
 * stored memory after the battle.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class BattleTest {
	/** Menu 7, network battle as a memory: a locked room refuses a wrong password, takes the right one, and the battle counts. */
	@Test
	public void memoryEntersALockedRoomAndTheBattleCounts() throws Exception {
		Peer.server();
		Peer host = new Peer("Host", 7);
		host.send(3, "Locked", "1234");
		Activity a = Device.launch();
		Peer.pet(a, 6);
		DigiMemories memory = new DigiMemories();
		memory.tranning = 300;
		// The memory is stored under number 8, the number the host is then expected to receive.
		DigimonService.digiMemories.put((short) 8, memory);
		RoomActivity room = Peer.lobby(a, 7, R.id.button2, R.id.button1, R.id.button2);
		ListView rooms = room.findViewById(R.id.listresult);

		enter(rooms, "9999");
		String wrong = a.getString(R.string.wrongpass);
		assertTrue(Device.until(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), 5000));
		enter(rooms, "1234");
		assertEquals((short) 8, host.await(5).getList(0));
		a = Device.next(5000);
		assertTrue(a instanceof DigimonActivity);
		// The service puts a new object under 8 after the battle; the wait's result is not
		// checked, and the asserts below decide.
		Device.until(() -> memory != DigimonService.digiMemories.get((short) 8), 30000);
		assertEquals(1, DigimonService.M_battleTotal.GetValue());
		assertTrue(DigimonService.digiMemories.get((short) 8).countDown > 0);
	}

	/**
	 * Clicks the first room, waits for its dialog, types pass into the dialog's titleText field
	 * and sends the IME done action as the keyboard's done key would, then waits 300 ms.
	 */
	static void enter(ListView rooms, String pass) {
		rooms.performItemClick(null, 0, 0);
		Device.run(200);
		EditText et = ShadowDialog.getLatestDialog().findViewById(R.id.titleText);
		et.setText(pass);
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Device.run(300);
	}
}
