/*
 * Runs a hand-built game server on the service's port, using the real GameServer pipeline with a
 * test handler. After the player enters the lobby through menu 4, the handler sends a packet
 * carrying a Date. The app is expected to show the disconnect toast and return from RoomActivity
 * to DigimonActivity.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import almevio.DigimonServer.GameServer;
import almevio.DigimonServer.Packet;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import java.util.ArrayList;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Menu 4: the lobby reads only the classes that packets carry; a packet holding another class ends the connection. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class ForeignClassTest {
	@Test
	public void aPacketHoldingADateIsRefused() throws Exception {
		// a server that answers the login with an empty lobby, then with "room gone" holding a Date
		NioEventLoopGroup group = new NioEventLoopGroup(1);
		// Peer.bind receives the bind as a supplier; sync() waits until the port is bound.
		Peer.bind(() -> new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
				.childHandler(GameServer.pipeline(() -> new SimpleChannelInboundHandler<Packet>() {
					@Override
					protected void channelRead0(ChannelHandlerContext ctx, Packet p) {
						// Only protocol 0 packets get an answer; every other protocol is ignored.
						if (p.getProtocol() != 0) return;
						// write without a flush queues the lobby reply, so the following
						// writeAndFlush sends both packets together in that order.
						ctx.write(GameServer.packet(0, new ArrayList<String>(), 0));
						// Protocol 6 carries a Date, a class outside those the lobby reads, which
						// should end the connection.
						ctx.writeAndFlush(GameServer.packet(6, new Date()));
					}
				})).bind(DigimonService.port).sync());
		Activity a = Device.launch();
		Peer.pet(a, 6);
		Device.openMenu(a, 4);
		Device.press(a, R.id.button2);
		// The lobby opens first; the refusal comes only after it reads the second packet.
		assertTrue(Device.next(15000) instanceof RoomActivity);
		assertTrue(Device.until(() -> a.getString(R.string.disconnect).equals(ShadowToast.getTextOfLatestToast()), 10000));
		// Losing the connection takes the player back to the main pet screen within 3 seconds.
		assertTrue(Device.next(3000) instanceof DigimonActivity);
	}
}
