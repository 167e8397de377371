package almevio.Digimon.Digifes;

import static org.junit.Assert.fail;

import android.app.Activity;
import almevio.DigimonServer.GameServer;
import almevio.DigimonServer.Packet;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import java.util.concurrent.LinkedBlockingQueue;

/** A second player for the online tests: another phone's client, scripted, speaking the same packets. */
class Peer {
	final LinkedBlockingQueue<Packet> got = new LinkedBlockingQueue<Packet>();
	final Channel ch;

	/** Starts the stand-in game server on port 27266, waiting while another test JVM holds the port. */
	static void server() throws Exception {
		bind(() -> GameServer.start(DigimonService.port));
	}

	/** Calls start until it binds its server, waiting while another test JVM holds the port. */
	static void bind(java.util.concurrent.Callable<?> start) throws Exception {
		for (long end = System.currentTimeMillis() + 600000;;) {
			try {
				start.call();
				return;
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) throw e;
				Thread.sleep(300);
			}
		}
	}

	/** Hatches a pet and makes it the given digimon with full DP, so it can battle (and jogress at stage 4). */
	static void pet(Activity a, int digimon) {
		Device.hatch(a);
		new DigimonService().setDigimon(digimon);
		DigimonService.M_dp.SetValue(DigimonService.M_MaxDP.GetValue());
	}

	/** Steps button A to menu, presses B, then the given buttons, opens the lobby the app starts and waits for its lists. */
	static RoomActivity lobby(Activity a, int menu, int... buttons) throws Exception {
		Device.openMenu(a, menu);
		for (int b : buttons) Device.press(a, b);
		RoomActivity room = (RoomActivity) Device.next(15000);
		Device.until(() -> room.isGetPastChat, 10000);
		return room;
	}

	/** Connects and logs in as name with the given digimon, as RoomActivity's login does. */
	Peer(String name, int digimon) throws Exception {
		ch = new Bootstrap().group(new NioEventLoopGroup(1)).channel(NioSocketChannel.class)
				.handler(GameServer.pipeline(() -> new SimpleChannelInboundHandler<Packet>() {
					@Override
					protected void channelRead0(ChannelHandlerContext ctx, Packet p) {
						got.add(p);
					}
				})).connect("game-server.example", DigimonService.port).sync().channel();
		send(0, "peer" + name, (short) digimon, (byte) 1, 500L, (byte) 4, (byte) 3, name, "peer" + name, 2000L);
		await(0);
	}

	void send(int protocol, Object... items) {
		ch.writeAndFlush(GameServer.packet(protocol, items));
	}

	/** The next packet of this protocol (others are skipped), letting the device run meanwhile. */
	Packet await(int protocol) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			Packet p = got.poll();
			if (p == null) Device.run(50);
			else if (p.getProtocol() == protocol) return p;
		}
		fail("no packet " + protocol);
		return null;
	}
}
