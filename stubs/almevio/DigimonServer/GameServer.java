/*
 * Stand-in for the game's server (digifes-server.example / game-server.example, port 27266): not the
 * real server, a plain Netty 4.1 server on this machine that speaks the client's Packet protocol so
 * that RoomActivity (lobby, rooms, battle, jogress, chat, ranking) and the main screen's digimon info
 * request can run. The Digifes-code check belongs to a licence server: this stand-in always refuses a
 * code (55) and never accepts one. Start: see the README ("The game server").
 */
package almevio.DigimonServer;

import almevio.Digimon.Digifes.NettyClientHandler;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

public class GameServer extends SimpleChannelInboundHandler<Packet> {
	/** The digimon numbers that the evolution code reaches only through jogress. */
	static final int[] JOGRESS = {143, 198, 206, 267, 300, 311, 476};
	static final char S = 2;

	/** One logged-in player. Every handler runs on the one event-loop thread, so no locks are needed. */
	static class User {
		Channel ch;
		String key, name;
		short digimon;
		long training;
		int click, megahit;
		boolean jogress;
	}

	static class Room {
		User owner, guest;
		short digimon;
		String title, pass;
		boolean jogress;
	}

	static final Map<Channel, User> users = new LinkedHashMap<Channel, User>();
	static final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
	static final ArrayList<String> chat = new ArrayList<String>();
	static final Map<String, Integer> wins = new HashMap<String, Integer>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 27266;
		start(port).closeFuture().sync();
	}

	/** Listens on port; throws if the port is taken. */
	public static Channel start(int port) throws Exception {
		final EventLoopGroup group = new NioEventLoopGroup(1);
		try {
			Channel ch = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
					.childHandler(pipeline(GameServer::new)).bind(port).sync().channel();
			System.out.println("Stand-in game server on port " + port);
			return ch;
		} catch (Exception e) {
			group.shutdownGracefully();
			throw e;
		}
	}

	/** Packets out and in (only the classes a packet carries), then a new handler from handler for each channel. */
	public static ChannelInitializer<SocketChannel> pipeline(Supplier<ChannelHandler> handler) {
		return new ChannelInitializer<SocketChannel>() {
			@Override
			public void initChannel(SocketChannel ch) {
				ch.pipeline().addLast(new ObjectEncoder(), new ObjectDecoder(NettyClientHandler.packetClasses), handler.get());
			}
		};
	}

	public static Packet packet(int protocol, Object... items) {
		Packet p = new Packet();
		p.setProtocol(protocol);
		for (Object o : items) p.addList(o);
		return p;
	}

	static void send(User u, int protocol, Object... items) {
		if (u != null) u.ch.writeAndFlush(packet(protocol, items));
	}

	static void toAll(int protocol, Object... items) {
		for (User u : users.values()) send(u, protocol, items);
	}

	/** 0 (battle) or 9 (jogress): every name, then the rooms of that kind as key, digimon, title, locked. */
	static void list(User u, int protocol) {
		ArrayList<String> names = new ArrayList<String>();
		for (User o : users.values()) names.add(o.name);
		Packet p = packet(protocol, names, 0);
		int n = 0;
		for (Map.Entry<String, Room> e : rooms.entrySet()) {
			Room r = e.getValue();
			if (r.jogress != (protocol == 9)) continue;
			p.addList(e.getKey());
			p.addList(r.digimon);
			p.addList(r.title);
			p.addList(!r.pass.isEmpty());
			n++;
		}
		p.setList(1, n);
		u.ch.writeAndFlush(p);
	}

	static Room owned(User u) {
		return rooms.get(u.key);
	}

	static void removeRoom(User owner) {
		Room r = rooms.remove(owner.key);
		if (r == null) return;
		toAll(4, owner.key);
		if (r.jogress && r.guest != null) send(r.guest, 12);
	}

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Packet p) {
		User u = users.get(ctx.channel());
		int last = p.getSize() - 1;
		switch (p.getProtocol()) {
		case 0: // login: id, digimon, [type, training, megahit,] clicks, name, code, year (read from the end)
			if (u != null) return;
			u = new User();
			u.ch = ctx.channel();
			u.key = ctx.channel().id().asShortText();
			u.digimon = (Short) p.getList(1);
			if (last == 8) {
				u.training = (Long) p.getList(3);
				u.megahit = (Byte) p.getList(4);
			}
			u.click = (Byte) p.getList(last - 3);
			u.name = (String) p.getList(last - 2);
			for (User o : users.values()) send(o, 2, u.name);
			users.put(u.ch, u);
			list(u, 0);
			return;
		case 18: // digimon info: the info is behind the Digifes code, so ask for the code first
			ctx.writeAndFlush(packet(51, Boolean.TRUE));
			return;
		case 19: // Digifes code: the licence check always refuses
			ctx.writeAndFlush(packet(55, p.getList(0)));
			return;
		}
		if (u == null) return;
		switch (p.getProtocol()) {
		case 8:
			u.jogress = false;
			list(u, 0);
			break;
		case 10:
			u.jogress = true;
			list(u, 9);
			break;
		case 16:
			send(u, 17, new ArrayList<String>(chat));
			break;
		case 6:
			String line = u.name + " : " + p.getList(0);
			chat.add(line);
			if (chat.size() > 30) chat.remove(0);
			toAll(7, line);
			break;
		case 3:
		case 9:
			removeRoom(u);
			Room r = new Room();
			r.owner = u;
			r.digimon = u.digimon;
			r.title = (String) p.getList(0);
			r.pass = (String) p.getList(1);
			r.jogress = p.getProtocol() == 9;
			rooms.put(u.key, r);
			for (User o : users.values())
				if (o.jogress == r.jogress) send(o, r.jogress ? 10 : 3, r.digimon, r.title, u.key, !r.pass.isEmpty());
			break;
		case 4:
		case 12:
			removeRoom(u);
			break;
		case 5:
			r = rooms.get(p.getList(0));
			if (r == null || r.jogress || r.owner == u) send(u, 6);
			else if (!r.pass.equals(p.getList(1))) send(u, 20);
			else battle(r.owner, u);
			break;
		case 11:
			r = rooms.get(p.getList(0));
			if (r == null || !r.jogress || r.owner == u || r.guest != null) send(u, 12);
			else if (!r.pass.equals(p.getList(1))) send(u, 20);
			else {
				r.guest = u;
				send(r.owner, 19, u.name, u.key, u.digimon);
			}
			break;
		case 14: // the host accepts: both get the result of the pair
			r = owned(u);
			if (r == null || r.guest == null || !r.guest.key.equals(p.getList(0))) {
				send(u, 16);
				break;
			}
			Integer result = u.digimon == r.guest.digimon ? 0 : JOGRESS[(u.digimon + r.guest.digimon) % JOGRESS.length];
			User guest = r.guest;
			r.guest = null;
			removeRoom(u);
			send(u, 14, result);
			send(guest, 14, result);
			break;
		case 13: // the host denies
			r = owned(u);
			if (r != null && r.guest != null && r.guest.key.equals(p.getList(0))) {
				send(r.guest, 13);
				r.guest = null;
			}
			break;
		case 15: // the guest stops waiting
			r = rooms.get(p.getList(0));
			if (r != null && r.guest == u) {
				r.guest = null;
				send(r.owner, 15);
			}
			break;
		case 7:
			ranking(u);
			break;
		}
	}

	/**
	 * Turns until one side has no HP left: the host hits with the chance of its training against
	 * both, a hit takes 2 HP on a megahit count of clicks, else 1. Codes are the host's view; the
	 * guest gets the mirror (1-3, 2-4, 5-7, 6-8). The same pair of login values gives the same fight.
	 */
	static void battle(User host, User guest) {
		Random rnd = new Random(host.training * 31 + guest.training * 17 + host.click * 7 + guest.click
				+ host.digimon * 1009L + guest.digimon);
		Packet ph = packet(5, guest.digimon), pg = packet(5, host.digimon);
		int hostHp = 3, guestHp = 3;
		for (int turn = 1; hostHp > 0 && guestHp > 0; turn++) {
			boolean hostHits = rnd.nextDouble() * (host.training + guest.training + 2) < host.training + 1;
			User hitter = hostHits ? host : guest;
			boolean two = hitter.click != 0 && (hitter.click % Math.max(1, hitter.megahit) == 0
					|| hitter.click * Math.max(1, hitter.megahit) * turn % 23 < 11);
			if (hostHits) guestHp -= two ? 2 : 1;
			else hostHp -= two ? 2 : 1;
			int code = (two ? 2 : 1) + (hostHits ? 0 : 2) + (rnd.nextBoolean() ? 4 : 0);
			ph.addList((byte) code);
			pg.addList((byte) (code + ((code - 1) % 4 < 2 ? 2 : -2)));
		}
		removeRoom(host);
		host.ch.writeAndFlush(ph);
		guest.ch.writeAndFlush(pg);
		User winner = hostHp > 0 ? host : guest, loser = winner == host ? guest : host;
		wins.put(winner.name, wins.containsKey(winner.name) ? wins.get(winner.name) + 1 : 1);
		toAll(18, winner.name + " beat " + loser.name);
	}

	/** 8: ten rows of rank, wins, name (a dash for an empty row), then the asker's rank, wins and name; every field ends in (char) 2. */
	static void ranking(User u) {
		ArrayList<Map.Entry<String, Integer>> all = new ArrayList<Map.Entry<String, Integer>>(wins.entrySet());
		all.sort((a, b) -> b.getValue() - a.getValue());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			if (i < all.size()) sb.append(i + 1).append(S).append(all.get(i).getValue()).append(S).append(all.get(i).getKey()).append(S);
			else sb.append(i + 1).append(S).append(0).append(S).append('-').append(S);
		}
		int mine = wins.containsKey(u.name) ? wins.get(u.name) : 0, rank = 1;
		for (Map.Entry<String, Integer> e : all) if (e.getValue() > mine) rank++;
		sb.append(rank).append(S).append(mine).append(S).append(u.name).append(S);
		send(u, 8, sb.toString());
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
		User u = users.remove(ctx.channel());
		if (u == null) return;
		removeRoom(u);
		for (Room r : rooms.values())
			if (r.guest == u) {
				r.guest = null;
				send(r.owner, 15);
			}
		toAll(1, u.name);
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		ctx.close();
	}
}
