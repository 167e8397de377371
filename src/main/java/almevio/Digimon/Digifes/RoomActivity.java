/*
 * Runs the online lobby screen in battle or jogress mode, as chosen by
 * DigimonService.enterJogress. It opens a Netty connection that carries Java-serialized objects,
 * sends a login packet, and keeps the user list, room list, chat, battle-result history and
 * ranking in step with packets from the server. Inbound packets reach cmd through nettyHandler.
 * cmd turns each protocol number into a roomUpdate message code, and that handler changes the
 * lists and refreshes their adapters. User actions (picking a room, creating one, chatting, asking
 * for rankings) build Packet objects and send them with sendObject. Shared flags such as leaving,
 * glit, doing and join coordinate the background threads, the loading dialog and the exit paths,
 * and every exit path shown ends in onPause, which shuts down the event loop group and finishes
 * the activity.
 */
package almevio.Digimon.Digifes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import almevio.DigimonServer.Packet;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import io.netty.handler.ssl.SslContext;

import java.io.File;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

public class RoomActivity extends Activity {
	ListView result, userView, chatView, rankView;
	/**
	 * leaving marks that the activity is exiting and silences errorOccur. glit keeps the loading
	 * animation running, and the animation dismisses its dialog once glit is false. doing stays
	 * true until the first protocol-0 packet, and cmd drops every other protocol until then. comp
	 * signals that a ranking packet was parsed. join marks a jogress room join that is still
	 * pending.
	 */
	boolean leaving, click, exit, glit, doing = true, comp = false, join;
	/**
	 * Static so the jogress question dialog built for message 19 can be closed later by message
	 * 14.
	 */
	static AlertDialog adQ;
	static TextView tvUserAll, battleResult;
	/**
	 * recvBattleResult holds timestamped battle results, oldest first, and message 17 caps its
	 * size.
	 */
	ArrayList<String> userList, chatList, recvBattleResult;
	ArrayAdapter<String> adpUser, adpChat;
	RankAdapter adpRank;
	SoundPool pool;
	Vibrator vb;
	DigimonAdapter adapter;
	int soundID1, soundID2, soundID3;
	/**
	 * Set when the first full list arrives; until then, dismissing the loading dialog leaves the
	 * lobby.
	 */
	boolean isGetList = false;
	/**
	 * Live chat lines are appended only after the chat history has arrived, so the history stays
	 * in front of them.
	 */
	boolean isGetPastChat = false;
	/**
	 * Set when the user closes the ranking wait dialog, which stops the poll thread; message 18
	 * clears it again.
	 */
	boolean isGetRank = false;
	Packet serverMsg = new Packet();
	String roomTitle = "";
	String myrank1, myrank2, myrank3;
	/**
	 * Rooms keyed by the server's room key. List positions follow this map's key iteration order
	 * through getRoomKeys.
	 */
	HashMap<String, room> roomInfo;
	/**
	 * Filled by protocol-8 parsing and shared by reference with RankAdapter.
	 */
	ArrayList<rank> rankList;
	Channel ch;
	byte isAlive = 0;

	/**
	 * Receives events from NettyClientHandler. Code 99 reports a connection error, which ends the
	 * lobby unless it is already exiting; any other message carries a Packet for cmd.
	 */
	final Handler nettyHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (99 == msg.what) {
				if (!leaving)
					errorOccur();
			} else {
				Packet p = (Packet) msg.obj;
				cmd(p);
			}
		}
	};

	/**
	 * Applies server updates to the lists, adapters and dialogs. cmd posts here with a code that
	 * differs from the protocol number; for example, protocol 3 becomes code 5. An exception
	 * thrown by any case ends in errorOccur unless the activity is leaving.
	 */
	final Handler roomUpdate = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					adapter.notifyDataSetChanged();
					break;
				// Full snapshot: index 0 is the user ID list and index 1 the room count, followed
				// by four entries per room: key, digimon number, title and password flag.
				case 1:
					userList.clear();
					roomInfo.clear();
					Packet tmp = (Packet) msg.obj;
					int i;
					try {
						ArrayList<String> userID = (ArrayList<String>) tmp.getList(0);
						for (i = 0; i < userID.size(); i++)
							userList.add(userID.get(i));
						adpUser.notifyDataSetChanged();
						tvUserAll.setText("" + userList.size());

						// Rooms are loaded here only in battle mode; the jogress snapshot comes
						// through case 9.
						if (false == DigimonService.enterJogress) {
							int roomSize = (int) tmp.getList(1);
							for (i = 0; i < roomSize; i++) {
								room t = new room();
								// Room i starts at i*4+2, so room 0 reads indices 2 to 5 and room
								// 1 reads indices 6 to 9.
								String key = (String) tmp.getList(i * 4 + 2);
								t.digimon = (short) tmp.getList(i * 4 + 3);
								t.title = (String) tmp.getList(i * 4 + 4);
								t.isPassRoom = (boolean) tmp.getList(i * 4 + 5);
								roomInfo.put(key, t);
							}
							adapter.notifyDataSetChanged();
						}

					} catch (Exception e) {
						errorOccur();
					}
					break;
				// Posted by errorOccur just before the lobby closes.
				case 2:
					Toast.makeText(RoomActivity.this,
							getResources().getString(R.string.disconnect), Toast.LENGTH_LONG)
							.show();
					break;
				// A user logged out; only the first matching name is removed.
				case 3:
					Packet tmp3 = (Packet) msg.obj;
					userList.remove((String) tmp3.getList(0));
					adpUser.notifyDataSetChanged();
					tvUserAll.setText("" + userList.size());
					break;
				// A user logged in; the name is appended without a duplicate check.
				case 4:
					Packet tmp4 = (Packet) msg.obj;
					userList.add((String) tmp4.getList(0));
					adpUser.notifyDataSetChanged();
					tvUserAll.setText("" + userList.size());
					break;

				// A battle room was added. This packet is ordered digimon, title, key, password
				// flag, unlike the snapshot, and an existing key is overwritten.
				case 5:
					Packet tmp5 = (Packet) msg.obj;
					room r = new room();
					r.digimon = (short) tmp5.getList(0);
					r.title = (String) tmp5.getList(1);
					r.isPassRoom = (boolean) tmp5.getList(3);
					roomInfo.put((String) tmp5.getList(2), r);
					adapter.notifyDataSetChanged();
					break;

				// A room closed; removing a key that is not in the map changes nothing.
				case 6:
					Packet tmp6 = (Packet) msg.obj;
					roomInfo.remove((String) tmp6.getList(0));
					adapter.notifyDataSetChanged();
					break;

				// Reached from protocols 6 and 12. It asks for a fresh full list (8 in battle
				// mode, 10 in jogress mode) and shows the roomEmpty toast only if that send
				// succeeds.
				case 7:
					try {
						Packet tmp7 = new Packet();
						if (false == DigimonService.enterJogress)
							tmp7.setProtocol(8); // getAllinfo
						else
							tmp7.setProtocol(10); // getAllinfo

						sendObject(tmp7);
					} catch (Exception e) {
						if (!leaving)
							errorOccur();
						break;
					}

					Toast.makeText(RoomActivity.this,
							getResources().getString(R.string.roomEmpty), Toast.LENGTH_SHORT)
							.show();
					break;
				// Live chat line, added below the history.
				case 8:
					Packet tmp8 = (Packet) msg.obj;
					chatList.add((String) tmp8.getList(0));
					adpChat.notifyDataSetChanged();
					break;
				// Jogress counterpart of case 1, with the same layout; rooms load only when
				// enterJogress is set.
				case 9:
					// getAllInfo 다시
					userList.clear();
					roomInfo.clear();
					Packet tmp9 = (Packet) msg.obj;
					try {
						ArrayList<String> userID = (ArrayList<String>) tmp9.getList(0);
						for (i = 0; i < userID.size(); i++)
							userList.add(userID.get(i));
						adpUser.notifyDataSetChanged();
						tvUserAll.setText("" + userList.size());

						if (DigimonService.enterJogress) {
							int roomSize = (int) tmp9.getList(1);
							for (i = 0; i < roomSize; i++) {
								room t = new room();
								String key = (String) tmp9.getList(i * 4 + 2);
								t.digimon = (short) tmp9.getList(i * 4 + 3);
								t.title = (String) tmp9.getList(i * 4 + 4);
								t.isPassRoom = (boolean) tmp9.getList(i * 4 + 5);
								roomInfo.put(key, t);
							}
							adapter.notifyDataSetChanged();
						}

					} catch (Exception e) {
						errorOccur();
					}
					break;
				// Jogress room added, with the same field order as case 5.
				case 10:
					Packet tmp10 = (Packet) msg.obj;
					room r2 = new room();
					r2.digimon = (short) tmp10.getList(0);
					r2.title = (String) tmp10.getList(1);
					r2.isPassRoom = (boolean) tmp10.getList(3);
					roomInfo.put((String) tmp10.getList(2), r2);
					adapter.notifyDataSetChanged();
					break;
				// Answers a jogress room-enter request by sending protocol 17 with the key taken
				// from index 0.
				case 11:
					Packet tmp11 = (Packet) msg.obj;

					try {
						Packet tmp11Send = new Packet();

						tmp11Send.setProtocol(17);
						tmp11Send.addList((String) tmp11.getList(0));
						sendObject(tmp11Send);

					} catch (Exception e) {
						errorOccur();
					}
					break;
				// Clearing glit stops the loading animation, whose thread then dismisses the
				// dialog. The toast appears only when join was set by a tap in the room list.
				case 12:
					glit = false;
					if (join) {
						Toast.makeText(RoomActivity.this,
								getResources().getString(R.string.result), Toast.LENGTH_SHORT)
								.show();
						join = false;
					}
					break;
				// Jogress partner found. The received value goes into M_JogInfo, and leaving is
				// set before switching to DigimonActivity so the shutdown raises no error.
				case 13:
					Packet tmp13 = (Packet) msg.obj;
					int recvResult = (int) tmp13.getList(0);
					DigimonService.M_JogInfo.SetValue(recvResult);
					leaving = true;
					Intent i13 = new Intent(RoomActivity.this,
							DigimonActivity.class);
					startActivity(i13);
					onPause();
					break;
				// Closes the open question dialog, if there is one.
				case 14:
					if (null != adQ)
						adQ.dismiss();
					break;
				case 15:
					Toast.makeText(RoomActivity.this,
							getResources().getString(R.string.noUser), Toast.LENGTH_SHORT)
							.show();
					break;
				// Chat history is appended after the welcome line, and the adapter is set again so
				// the list redraws.
				case 16:
					Packet tmp16 = (Packet) msg.obj;
					ArrayList<String> pastChat = (ArrayList<String>) tmp16.getList(0);
					for (i = 0; i < pastChat.size(); i++)
						chatList.add(pastChat.get(i));
					chatView.setAdapter(adpChat);
					break;
				// The newest result goes to the banner and to the history. The size check runs
				// before the add, so the list peaks at 21 entries: at 21 the oldest is dropped to
				// leave 20, then the new entry makes 21 again.
				case 17:
					Packet tmp17 = (Packet) msg.obj;

					battleResult.setText((String) tmp17.getList(0));
					if (20 < recvBattleResult.size()) {
						recvBattleResult.remove(0);
					}
					Calendar c = Calendar.getInstance();
					String h, m, s;
					h = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
					m = String.valueOf(c.get(Calendar.MINUTE));
					s = String.valueOf(c.get(Calendar.SECOND));
					// Pads each field to two digits, so a time of 9, 5, 7 becomes [09:05:07].
					if (1 == h.length()) {
						h = "0" + h;
					}
					if (1 == m.length()) {
						m = "0" + m;
					}
					if (1 == s.length()) {
						s = "0" + s;
					}
					recvBattleResult.add("[" + h + ":" + m + ":" + s + "] "
							+ (String) tmp17.getList(0));

					break;
				// Ranking popup, posted by the ranking poll thread after protocol 8 is parsed. It
				// shows rankList and the three myrank values, then clears glit to end the waiting
				// dialog and resets isGetRank.
				case 18:
					final Dialog rl = new Dialog(RoomActivity.this);
					rl.requestWindowFeature(Window.FEATURE_NO_TITLE);
					rl.setContentView(R.layout.ranking);
					rl.setCancelable(false);

					TextView r1 = (TextView) rl.findViewById(R.id.r1);
					TextView r2Text = (TextView) rl.findViewById(R.id.r2);
					TextView r3 = (TextView) rl.findViewById(R.id.r3);
					TextView mr1 = (TextView) rl.findViewById(R.id.myrank1);
					TextView mr2 = (TextView) rl.findViewById(R.id.myrank2);
					TextView mr3 = (TextView) rl.findViewById(R.id.myrank3);

					r1.setText(getResources().getString(R.string.rk1));
					r2Text.setText(getResources().getString(R.string.rk2));
					r3.setText(getResources().getString(R.string.rk3));

					mr1.setTextColor(Color.BLACK);
					mr2.setTextColor(Color.BLACK);
					mr3.setTextColor(Color.BLACK);

					mr1.setText(myrank1);
					mr2.setText(myrank2);
					mr3.setText(myrank3);

					rankView = (ListView) rl.findViewById(R.id.rankingResult);
					adpRank = new RankAdapter(RoomActivity.this,
							R.layout.rankview, rankList);
					rankView.setAdapter(adpRank);

					Button clsbtn = (Button) rl.findViewById(R.id.closebtn);
					clsbtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							rl.dismiss();
						}
					});

					rl.show();
					glit = false;
					isGetRank = false;

					break;
				// Jogress question. Index 0 is text placed before the serverQ string, index 1 is
				// the key echoed back in the reply, and index 2 is the digimon drawn as the icon.
				// Confirm sends protocol 14 and deny sends 13. The dialog cannot be cancelled and
				// is kept in adQ so case 14 can close it.
				case 19:
					sound(2);
					final Packet tmp19 = (Packet) msg.obj;
					adQ = new AlertDialog.Builder(RoomActivity.this)
							.setTitle(
									getResources()
											.getString(R.string.question))
							.setMessage(
									(String) tmp19.getList(0)
											+ getResources().getString(
													R.string.serverQ))
							.setIcon(
									getDigimonDraw((short) tmp19.getList(2)))
							.setCancelable(false)
							.setPositiveButton(
									getResources().getString(
											R.string.confirm),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											sound(1);
											try {
												Packet p = new Packet();
												p.setProtocol(14);
												p.addList((String) tmp19
														.getList(1));
												sendObject(p);
											} catch (Exception e) {
												errorOccur();
											}

										}
									})
							.setNegativeButton(
									getResources().getString(R.string.deny),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											sound(1);
											try {
												Packet p = new Packet();
												p.setProtocol(13);
												p.addList((String) tmp19
														.getList(1));
												sendObject(p);
											} catch (Exception e) {
												errorOccur();
											}

										}
									}).show();

					break;
				// Wrong room password: the toast shows and the loading animation stops.
				case 20:
					Toast.makeText(RoomActivity.this,
							getResources().getString(R.string.wrongpass), Toast.LENGTH_LONG)
							.show();
					glit = false;
					break;
				default:
					break;
				}
			} catch (Exception e) {
				if (!leaving)
					errorOccur();
			}
		}
	};

	/**
	 * A tapped room is resolved with getRoomKeys()[position], which matches the list only while
	 * roomInfo is unchanged between drawing and tapping. Password rooms open a dialog and send
	 * from its editor action; open rooms send at once with an empty password. Battle mode sends
	 * protocol 5; jogress mode sends protocol 11 and opens a waiting dialog that carries the key,
	 * so dismissing it can send protocol 15 for that room.
	 */
	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			LinearLayout linear = (LinearLayout) View.inflate(
					RoomActivity.this, R.layout.query, null);
			final EditText inPass = (EditText) linear
					.findViewById(R.id.titleText);
			// 비밀번호 받기
			final AlertDialog ad = new AlertDialog.Builder(RoomActivity.this)
					.setTitle(getResources().getString(R.string.enterpass))
					.setView(linear).create();

			ad.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			inPass.setSingleLine(true);
			inPass.requestFocus();
			// Room passwords are limited to four characters.
			inPass.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					4) });
			inPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// Done, Next or a plain Enter (IME_NULL) submits the password. Returning false
					// leaves the default editor handling in place.
					if ((EditorInfo.IME_ACTION_DONE == actionId) || (KeyEvent.KEYCODE_ENTER == actionId)
							|| (actionId == EditorInfo.IME_NULL)
							|| (EditorInfo.IME_ACTION_NEXT == actionId)) {
						sound(1);
						// hide VKP
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(inPass.getWindowToken(), 0);
						ad.dismiss();
						try {
							Packet p = new Packet();
							if (false == DigimonService.enterJogress) {
								p.setProtocol(5);
							} else {
								p.setProtocol(11); // Jogres Room Request
								// The waiting dialog opens before the send and carries the room
								// key, so dismissing it can decline that room.
								loadingDialog(2, getRoomKeys()[position]);
							}
							p.addList(getRoomKeys()[position]);
							p.addList(inPass.getText().toString());
							sendObject(p);

						} catch (Exception e) {
							glit = false;
							if (!leaving)
								errorOccur();
						}
					}
					return false;
				}
			});

			try {
				if (false == DigimonService.enterJogress) {
					Packet p = new Packet();
					p.setProtocol(5);
					p.addList(getRoomKeys()[position]);
					if (roomInfo.get(getRoomKeys()[position]).isPassRoom)
						ad.show();

					else {
						p.addList("");
						sendObject(p);
					}
				} else {
					Packet p = new Packet();
					p.setProtocol(11); // Jogres Room Request
					p.addList(getRoomKeys()[position]);
					// 비밀번호 물어보기
					if (roomInfo.get(getRoomKeys()[position]).isPassRoom) {
						ad.show();
					} else {
						p.addList("");
						sendObject(p);
						loadingDialog(2, getRoomKeys()[position]);
					}
					// Set in jogress mode even while the password dialog is still open. It makes
					// the loading dialog's dismissal send protocol 15 instead of 12.
					join = true;
				}
			} catch (Exception e) {
				if (!leaving)
					errorOccur();
			}
		}
	};

	/**
	 * Shows a tapped chat line in full inside a dialog.
	 */
	AdapterView.OnItemClickListener onItemClick2 = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			new AlertDialog.Builder(RoomActivity.this)
					.setMessage(chatList.get(position))
					.setPositiveButton(
							getResources().getString(R.string.close), null)
					.show();
		}
	};

	/**
	 * Returns to DigimonActivity. leaving is set first so the connection shutdown does not trigger
	 * errorOccur.
	 */
	public void onBackPressed() {
		leaving = true;
		Intent main = new Intent(RoomActivity.this, DigimonActivity.class);
		startActivity(main);
		this.onPause();
	}

	/**
	 * Teardown for every exit. It resets the flags, releases the sound pool, shuts down the shared
	 * event loop group, which closes the connection, and finishes the activity. The exit paths
	 * also call it directly, so it can run more than once; the group is set to null so it is shut
	 * down only once.
	 */
	protected void onPause() {
		super.onPause();
		leaving = true;
		glit = false;
		click = false;
		exit = true;
		comp = false;
		join = false;
		isGetPastChat = false;
		isGetRank = false;

		// Clearing net lets the next lobby send its login packet and ends the ranking poll thread.
		DigimonService.net = false;

		if (null != pool)
			pool.release();

		try {
			if (DigimonService.group != null) {
				DigimonService.group.shutdownGracefully();
				DigimonService.group = null;
			}
		} catch (Exception e) {
		}

		finish();
	}

	/**
	 * Hands the packet to NettyClientHandler.writeObject. Callers catch its exceptions and route
	 * them to errorOccur.
	 */
	public void sendObject(Packet p) throws Exception {
		NettyClientHandler.writeObject(p);
	}

	/**
	 * Builds the lobby UI and then connects. The connect dialog (number 3) stays up until the
	 * first list clears glit; if the user closes it before then, its dismiss listener returns to
	 * DigimonActivity.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room);

		// CONNECT STATUS
		loadingDialog(3, "");

		// 끝나고 초기화할 것들
		DigimonService.running2 = false;
		// Puts the DigimonService fields back to their starting values: countdown 10, stage 0,
		// selection 0, processing on, and the other flags off.
		DigimonService.tranning = false;
		DigimonService.countDown = 10;
		DigimonService.process_stage = 0;
		DigimonService.processing = true;
		DigimonService.selection = 0;
		DigimonService.cancel = false;
		DigimonService.enter = false;

		leaving = false;
		join = false;
		isGetRank = false;

		vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		result = (ListView) findViewById(R.id.listresult);
		userView = (ListView) findViewById(R.id.userView);
		chatView = (ListView) findViewById(R.id.chatView);

		result.setOnItemClickListener(onItemClick);
		chatView.setOnItemClickListener(onItemClick2);

		tvUserAll = (TextView) findViewById(R.id.userAll);
		battleResult = (TextView) findViewById(R.id.battleResult);
		userList = new ArrayList<String>();
		chatList = new ArrayList<String>();
		recvBattleResult = new ArrayList<String>();
		rankList = new ArrayList<rank>();
		roomInfo = new HashMap<String, room>();

		adpUser = new ArrayAdapter<String>(this, R.layout.userview, userList);
		adpChat = new ArrayAdapter<String>(this, R.layout.chatview, chatList);
		adapter = new DigimonAdapter(this, R.layout.listview);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// With a single stream, playing a new sound can stop the one already playing.
		pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundID1 = pool.load(this, R.raw.sys0, 1);
		soundID2 = pool.load(this, R.raw.sys1, 1);
		soundID3 = pool.load(this, R.raw.sys2, 1);

		// The welcome line stays first; chat history and live lines are appended after it.
		chatList.add(getResources().getString(R.string.welcome));

		chatView.setAdapter(adpChat);
		userView.setAdapter(adpUser);
		result.setAdapter(adapter);

		final EditText et = (EditText) findViewById(R.id.chatEnter);
		et.setSingleLine(true);
		// Sends non-empty text as protocol 6 and always clears the field. Returning true consumes
		// the editor action.
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if ((EditorInfo.IME_ACTION_DONE == actionId) || (KeyEvent.KEYCODE_ENTER == actionId)
						|| (actionId == EditorInfo.IME_NULL)) {
					sound(1);
					// hide VKP
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

					String tmp = et.getText().toString();

					if (tmp.length() != 0) {
						try {
							Packet p = new Packet();
							p.setProtocol(6);
							p.addList(tmp);
							sendObject(p);
						} catch (Exception e) {
							if (!leaving)
								errorOccur();
						}
					}
					et.setText(null);
					return true;
				} else {
					return false;
				}
			}
		});

		et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		ImageView iv1 = (ImageView) findViewById(R.id.roomMake);
		ImageView iv2 = (ImageView) findViewById(R.id.ranking);
		ImageView iv3 = (ImageView) findViewById(R.id.exit);
		ImageView iv4 = (ImageView) findViewById(R.id.line);
		ImageView iv5 = (ImageView) findViewById(R.id.line0);
		ImageView iv6 = (ImageView) findViewById(R.id.line1);
		ImageView iv7 = (ImageView) findViewById(R.id.line2);

		// The same views get orange backgrounds in jogress mode and cyan ones in battle mode.
		if (true == DigimonService.enterJogress) {
			et.setBackgroundResource(R.drawable.chat_jogres);
			iv1.setBackgroundResource(R.drawable.roommake_jogres);
			iv2.setBackgroundResource(R.drawable.roomrank_jogres);
			iv3.setBackgroundResource(R.drawable.roomback_jogres);
			iv4.setBackgroundColor(0xfffa9b00);
			iv5.setBackgroundColor(0xfffa9b00);
			iv6.setBackgroundColor(0xfffa9b00);
			iv7.setBackgroundColor(0xfffa9b00);
		} else {
			et.setBackgroundResource(R.drawable.chat_battle);
			iv1.setBackgroundResource(R.drawable.roommake_battle);
			iv2.setBackgroundResource(R.drawable.roomrank_battle);
			iv3.setBackgroundResource(R.drawable.roomback_battle);
			iv4.setBackgroundColor(0xff00bfe5);
			iv5.setBackgroundColor(0xff00bfe5);
			iv6.setBackgroundColor(0xff00bfe5);
			iv7.setBackgroundColor(0xff00bfe5);
		}
		// NETTY CONNECT
		DigimonService.group = new NioEventLoopGroup();
		// The group is stored in DigimonService so onPause and the close watcher thread can shut
		// it down.
		final Bootstrap b = new Bootstrap();
		b.group(DigimonService.group).channel(NioSocketChannel.class)
				.option(ChannelOption.TCP_NODELAY, true)
				.handler(new ChannelInitializer<SocketChannel>() {
					// Pipeline order matters. TLS comes first when DigimonService.SSL is set, then
					// the serialization encoder and a decoder limited to
					// NettyClientHandler.packetClasses, then the handler that forwards packets to
					// nettyHandler.
					@Override
					public void initChannel(SocketChannel ch) throws Exception {
						ChannelPipeline p = ch.pipeline();
						final SslContext sslCtx;
						// SSL 켜져있을경우 인증서 셋팅
						if (DigimonService.SSL)
							sslCtx = SslContext.newClientContext();
						else
							sslCtx = null;

						if (null != sslCtx) {
							p.addLast(NettyClientHandler.sslHandler(sslCtx, ch.alloc(),
									"digifes-server.example"));
						}
						p.addLast(new ObjectEncoder());
						p.addLast(new ObjectDecoder(NettyClientHandler.packetClasses));
						p.addLast(new NettyClientHandler(nettyHandler));
					}
				});

		// Connects off the UI thread because sync() blocks. The login packet is sent only if net
		// was false, and net is then set, so one login goes out per connection.
		new Thread() {
			@Override
			public void run() {
				try {
					ch = b.connect("digifes-server.example", DigimonService.port).sync()
							.channel();// IP and PORT
					if (false == DigimonService.net) {
						DigimonService.net = true;
						String userName;
						try {
							userName = DigimonService.tamerName;
							if (null == userName || 0 == userName.length()) {
								userName = getResources().getString(
										R.string.noname);
							}
						} catch (Exception e) {
							if (!leaving)
								errorOccur();
							return;
						}
						try {
							// Login field order: installation id, then the digimon fields (five
							// when all of them load), then the user name, a registration value,
							// and the year.
							Packet p = new Packet();
							p.addList(Installation.id(RoomActivity.this));
							// With dm set, the stored digimon DigimonService.select and its memory
							// entry are sent instead of the current M_ values. If loading fails,
							// type, training and megahit are left out, which shortens the packet.
							if (!DigimonService.dm) {
								p.addList((short) DigimonService.M_number
										.GetValue());
								p.addList((byte) DigimonService.M_Type
										.GetValue());
								p.addList(DigimonService.M_tranning0.GetValue());
								p.addList(DigimonService.megahit);
								p.addList((byte) DigimonService.M_click
										.GetValue());
							} else {
								p.addList(DigimonService.select);
								DigimonDB db = DigimonService
										.loadDigimonInfo(DigimonService.select);

								try {
									p.addList(db.type);
									p.addList(DigimonService.digiMemories
											.get(DigimonService.select).tranning);
									p.addList(db.megahit);
								} catch (Exception e) {
								}
								p.addList((byte) DigimonService.M_click
										.GetValue());
							}
							try {
								p.addList(userName);
							} catch (Exception e) {
								p.addList(getResources().getString(
										R.string.noname));
							}
							// Sends the second entry of the decrypted reg.dat list. If the file is
							// missing or unreadable, ANDROID_ID is sent in its place.
							File reg = new File(getFilesDir(), "reg.dat");
							ObjectInputStream ois = null;
							try {
								ois = Installation.decryptFile(
										reg.toString(), RoomActivity.this);
								ArrayList<String> al = (ArrayList<String>) ois
										.readObject();
								String value = al.get(1);
								p.addList(value);
								// 파일이 존재할때

							} catch (Exception e) {
								// 파일이 존재하지 않을때
								p.addList(Settings.Secure.getString(
										getContentResolver(),
										Settings.Secure.ANDROID_ID));
							} finally {

								if (ois != null)
									try {
										ois.close();
									} catch (Exception e) {
									}
							}
							p.addList(DigimonService.M_year.GetValue());
							sendObject(p);
						} catch (Exception e) {
							if (!leaving)
								errorOccur();
							return;
						}
					}
					try {
						// Waits for the channel to close and then shuts the event loop group down,
						// so a close from the server also frees its threads.
						new Thread() {
							public void run() {
								try {
									ch.closeFuture().sync();
								} catch (Exception e) {
								} finally {
									if (null != DigimonService.group)
										DigimonService.group.shutdownGracefully();
								}
							}
						}.start();

					} catch (Exception e) {
						if (!leaving)
							errorOccur();
					}
				} catch (Exception e) {
					if (!leaving)
						errorOccur();
					return;
				}
			}
		}.start();

	}

	/**
	 * Dispatches a packet by protocol number. Until the first protocol-0 packet arrives, doing
	 * stays true and every other protocol is dropped. Most branches only post to roomUpdate with a
	 * translated code; protocols 5 and 8 act here directly.
	 */
	public synchronized void cmd(Packet p) {
		// room protocol
		// 0 -> userlist, 1 -> Logout, 2 -> Login, 3-> addroom, 4-> removeroom,
		// 5->enter,

		if (p.getProtocol() == 0) {
			// In jogress mode, protocol 0 only triggers a request for the jogress list by sending
			// protocol 10.
			if (!(false == DigimonService.enterJogress)) {
				try {
					Packet p2 = new Packet();
					p2.setProtocol(10); // getAllinfo
					sendObject(p2);
				} catch (Exception e) {
					if (!leaving)
						errorOccur();
					return;
				}
			} else {
				// On the first list only, the connect animation stops and protocol 16 is sent
				// once.
				if (!isGetList) {
					glit = false;
					// 접속 성공했을때, 나의 정보 송신 이후에만 한번 하도록 했다.
					isGetList = true;
					try {
						Packet tmpP = new Packet();
						tmpP.setProtocol(16);
						sendObject(tmpP);
					} catch (Exception e) {
						if (!leaving)
							errorOccur();
						return;
					}
				}

				Message msg = Message.obtain(roomUpdate, 1);
				msg.obj = p;
				roomUpdate.sendMessage(msg);
			}
			// Opens the gate for all other protocols.
			doing = false;
		} else if (1 == p.getProtocol() && !doing) {
			Message msg = Message.obtain(roomUpdate, 3);
			msg.obj = p;
			roomUpdate.sendMessage(msg);

		} else if (2 == p.getProtocol() && !doing) {
			Message msg = Message.obtain(roomUpdate, 4);
			msg.obj = p;
			roomUpdate.sendMessage(msg);
		} else if (3 == p.getProtocol() && !doing) {
			if (false == DigimonService.enterJogress) {
				Message msg = Message.obtain(roomUpdate, 5);
				msg.obj = p;
				roomUpdate.sendMessage(msg);
			}
		} else if (4 == p.getProtocol() && !doing) {
			Message msg = Message.obtain(roomUpdate, 6);
			msg.obj = p;
			roomUpdate.sendMessage(msg);

		} else if (5 == p.getProtocol() && !doing) {
			// Battle match. Index 0 is stored as DigimonService.other and every later entry is
			// added as a byte to DigimonService.result; then the lobby closes into
			// DigimonActivity.
			DigimonService.result.clear();
			DigimonService.other = (short) p.getList(0);
			for (int i = 1; i < p.getSize(); i++) {
				DigimonService.result.add((byte) p.getList(i));
			}

			leaving = true;
			Intent i = new Intent(RoomActivity.this, DigimonActivity.class);
			startActivity(i);
			this.onPause();

		} else if (6 == p.getProtocol() && !doing) {
			Message msg = Message.obtain(roomUpdate, 7);
			msg.obj = p;
			roomUpdate.sendMessage(msg);

		} else if (7 == p.getProtocol() && !doing) {
			// Live chat is held back until protocol 17 has set isGetPastChat.
			if (isGetPastChat) {
				Message msg = Message.obtain(roomUpdate, 8);
				msg.obj = p;
				roomUpdate.sendMessage(msg);
			}

		} else if (8 == p.getProtocol() && !doing) {
			// ranking update

			try {
				// Ranking text uses char 2 as the separator: ten records of rank, wins and ID,
				// then three own-rank fields, each followed by a separator. For 1<2>5<2>ab<2>… the
				// first record is rank 1, 5 wins, ID ab.
				String tmp = (String) p.getList(0);
				for (byte i = 0; i < 10; i++) {
					rank rk = new rank();
					rk.ranking = Byte.parseByte(tmp.substring(0,
							tmp.indexOf((char) 2)));
					tmp = tmp.substring(tmp.indexOf((char) 2) + 1);
					rk.win = Integer.parseInt(tmp.substring(0,
							tmp.indexOf((char) 2)));
					tmp = tmp.substring(tmp.indexOf((char) 2) + 1);
					rk.ID = tmp.substring(0, tmp.indexOf((char) 2));
					tmp = tmp.substring(tmp.indexOf((char) 2) + 1);
					rankList.add(rk);
				}

				myrank1 = tmp.substring(0, tmp.indexOf((char) 2));
				tmp = tmp.substring(tmp.indexOf((char) 2) + 1);

				myrank2 = tmp.substring(0, tmp.indexOf((char) 2));
				tmp = tmp.substring(tmp.indexOf((char) 2) + 1);

				myrank3 = tmp.substring(0, tmp.indexOf((char) 2));
				tmp = tmp.substring(tmp.indexOf((char) 2) + 1);
				// comp is set both on success and on a parse failure, so the poll thread always
				// moves on and shows whatever rankList holds.
				comp = true;
			} catch (Exception e) {
				comp = true;
			}
		}
		else if (9 == p.getProtocol() && !doing) {
			// Jogress version of protocol 0: the first arrival stops the animation and sends
			// protocol 16, then the list goes to case 9.
			if (DigimonService.enterJogress) {
				if (!isGetList) {
					glit = false;
					// 접속 성공했을때, 나의 정보 송신 이후에만 한번 하도록 했다.
					isGetList = true;
					try {
						Packet p2 = new Packet();
						p2.setProtocol(16);
						sendObject(p2);
					} catch (Exception e) {
						if (!leaving)
							errorOccur();
						return;
					}
				}

				Message msg = Message.obtain(roomUpdate, 9);
				msg.obj = p;
				roomUpdate.sendMessage(msg);
			}
		} else if (10 == p.getProtocol() && !doing) {
			if (DigimonService.enterJogress) {
				Message msg = Message.obtain(roomUpdate, 10);
				msg.obj = p;
				roomUpdate.sendMessage(msg);
			}
		} else if (11 == p.getProtocol() && !doing) {
			// roomEnterRequest
			if (DigimonService.enterJogress) {
				Message msg = Message.obtain(roomUpdate, 11);
				msg.obj = p;
				roomUpdate.sendMessage(msg);
			}
		} else if (12 == p.getProtocol() && !doing) {
			// Handled like protocol 6 (refresh and toast), and it also stops the loading
			// animation.
			Message msg = Message.obtain(roomUpdate, 7);
			msg.obj = p;
			roomUpdate.sendMessage(msg);
			glit = false;
		} else if (13 == p.getProtocol() && !doing) {
			// RoomSuccess
			roomUpdate.sendMessage(Message.obtain(roomUpdate, 12));
		} else if (14 == p.getProtocol() && !doing) {
			// 상대를 찾았을때!
			Message msg = Message.obtain(roomUpdate, 13);
			msg.obj = p;
			roomUpdate.sendMessage(msg);
			glit = false;
		} else if (15 == p.getProtocol() && !doing) {
			// DenyServer
			roomUpdate.sendMessage(Message.obtain(roomUpdate, 14));
		} else if (16 == p.getProtocol() && !doing) {
			roomUpdate.sendMessage(Message.obtain(roomUpdate, 15));
		} else if (17 == p.getProtocol() && !doing) {
			// ChatList
			Message msg = Message.obtain(roomUpdate, 16);
			msg.obj = p;
			roomUpdate.sendMessage(msg);
			// Set right after posting, and the handler runs messages in order, so live lines that
			// arrive next are shown after the history.
			isGetPastChat = true;
		} else if (18 == p.getProtocol() && !doing) {
			// MyBattleResult
			Message msg = Message.obtain(roomUpdate, 17);
			msg.obj = p;
			roomUpdate.sendMessage(msg);
		} else if (19 == p.getProtocol() && !doing) {
			// jogressQuestionMessage
			Message msg = Message.obtain(roomUpdate, 19);
			msg.obj = p;
			roomUpdate.sendMessage(msg);
		} else if (20 == p.getProtocol() && !doing) {
			// wrong pass
			Message msg = Message.obtain(roomUpdate, 20);
			msg.obj = p;
			roomUpdate.sendMessage(msg);
		}

	}

	/**
	 * Snapshot of the room keys in HashMap iteration order. The room list and the tap handler both
	 * index into it, and the order can change when rooms are added or removed.
	 */
	public String[] getRoomKeys() {
		return roomInfo.keySet().toArray(new String[roomInfo.size()]);
	}

	/**
	 * Renders a digimon as a 100dp square: a mode-specific background, then one scaled pix tile
	 * for each (row, column) byte pair from the digimon's move0 data, on a 16-cell grid. If move0
	 * cannot be read, including when loadDigimonInfo returns null, the nullMon2 pattern is drawn
	 * instead.
	 */
	public Drawable getDigimonDraw(short digimon) {
		ArrayList<Byte> dmpix = new ArrayList<Byte>();
		DigimonDB db = DigimonService.loadDigimonInfo(digimon);

		dmpix.clear();
		try {
			for (short i = 0; i < db.move0.length; i += 2) {
				// Inserting at i and i+1 while the list grows in step has the same effect as
				// appending.
				dmpix.add(i, db.move0[i]);
				dmpix.add(i + 1, db.move0[i + 1]);

			}
		} catch (Exception e) {
			for (short i = 0; i < SystemPix2.nullMon2.length; i += 2) {
				dmpix.add(i, SystemPix2.nullMon2[i]);
				dmpix.add(i + 1, SystemPix2.nullMon2[i + 1]);
			}
		}

		int tmp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				100, getResources().getDisplayMetrics());
		Bitmap icon = Bitmap.createBitmap(tmp, tmp, Bitmap.Config.RGB_565);
		Bitmap pix = BitmapFactory.decodeResource(getResources(),
				R.drawable.pix);
		// The cell size uses 17 divisions, and the offset centers the 16 cells used. A 300px icon
		// gives a size of 17 and an offset of (300-272)/2 = 14.
		int size = icon.getHeight() / 17;
		float fix = (icon.getHeight() - (size * 16)) / 2.0f;
		pix = Bitmap.createScaledBitmap(pix, size, size, true);

		// The background is drawn first and the tiles over it. Even entries are rows (y) and odd
		// entries are columns (x).
		Canvas canvas = new Canvas(icon);

		// 배경 이미지, 크기 조절

		Bitmap bg;

		if (DigimonService.enterJogress)
			bg = BitmapFactory.decodeResource(getResources(),
					R.drawable.digimoninfo_jogres);
		else
			bg = BitmapFactory.decodeResource(getResources(),
					R.drawable.digimoninfo_battle);

		Bitmap bg2 = Bitmap.createScaledBitmap(bg, tmp, tmp, true);
		// 배경 그려주기
		canvas.drawBitmap(bg2, 0, 0, null);

		// 픽셀 그려주기
		for (short i = 0; i < dmpix.size(); i += 2)
			canvas.drawBitmap(pix, fix + dmpix.get(i + 1) * size, fix
					+ dmpix.get(i) * size, null);

		Drawable draw = new BitmapDrawable(icon);

		// The source bitmaps are recycled once drawn. icon is kept because the returned drawable
		// shows it.
		bg2.recycle();
		bg.recycle();
		pix.recycle();

		return draw;
	}

	/**
	 * Shows roomInfo directly, in getRoomKeys() order, so notifyDataSetChanged must follow every
	 * change to roomInfo, as it does in roomUpdate.
	 */
	class DigimonAdapter extends BaseAdapter {
		Context maincon;
		int layout;

		public DigimonAdapter(Context context, int alayout) {
			maincon = context;
			layout = alayout;
		}

		@Override
		public int getCount() {
			return roomInfo.size();
		}

		@Override
		public Object getItem(int position) {
			return roomInfo.get(getRoomKeys()[position]);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View r;
			// Reuses the row view when one is offered.
			if (convertView == null) {
				final LayoutInflater Inflater = (LayoutInflater) maincon
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				r = Inflater.inflate(layout, null);
			} else {
				r = convertView;
			}
			TextView sort = (TextView) r.findViewById(R.id.userComment);
			sort.setText(roomInfo.get(getRoomKeys()[position]).title);
			ImageView iv = (ImageView) r.findViewById(R.id.roomIcon);
			ImageView jog = (ImageView) r.findViewById(R.id.roomStatus);
			ImageView lock = (ImageView) r.findViewById(R.id.roomLock);

			// Each bind draws a new icon bitmap.
			iv.setBackgroundDrawable(getDigimonDraw(roomInfo
					.get(getRoomKeys()[position]).digimon));
			if (DigimonService.enterJogress)
				jog.setBackgroundResource(R.drawable.jogres);
			else
				jog.setBackgroundResource(R.drawable.battle);

			if (roomInfo.get(getRoomKeys()[position]).isPassRoom)
				lock.setBackgroundResource(R.drawable.lock);
			else {
				// Resource 0 clears the lock image for open rooms.
				lock.setBackgroundResource(0);
			}
			return r;
		}
	}

	/**
	 * One lobby room: the digimon number drawn as its icon, its title, and whether joining needs a
	 * password.
	 */
	class room {
		short digimon;
		String title;
		boolean isPassRoom;
	}

	/**
	 * One ranking row parsed from protocol 8.
	 */
	class rank {
		byte ranking;
		int win;
		String ID;
	}

	/**
	 * Lists the rank records it was given. It holds the activity's rankList, so it shows the list
	 * that cmd fills.
	 */
	class RankAdapter extends BaseAdapter {
		Context maincon;
		LayoutInflater Inflater;
		ArrayList<rank> al;
		int layout;

		public RankAdapter(Context context, int alayout, ArrayList<rank> tmp) {
			maincon = context;
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			al = tmp;
			layout = alayout;
		}

		@Override
		public int getCount() {
			return al.size();
		}

		@Override
		public Object getItem(int position) {
			return al.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View r;
			if (convertView == null) {
				final LayoutInflater Inflater = (LayoutInflater) maincon
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				r = Inflater.inflate(layout, null);
			} else {
				r = convertView;
			}
			TextView r1 = (TextView) r.findViewById(R.id.rank1);
			TextView r2 = (TextView) r.findViewById(R.id.rank2);
			TextView r3 = (TextView) r.findViewById(R.id.rank3);

			r1.setText(String.valueOf(al.get(position).ranking));
			r2.setText(String.valueOf(al.get(position).win));
			r3.setText(al.get(position).ID);

			return r;
		}
	}

	/**
	 * Click handler for the lobby buttons, chosen by view id. It vibrates for 10 ms on every
	 * press, and click is set while the switch runs.
	 */
	public void button(View v) {
		vb.vibrate(10);
		if (!click) {
			click = true;
			switch (v.getId()) {
			case R.id.battleResult:
				sound(1);
				// Nothing happens until at least one result has arrived. The copy is reversed so
				// the newest result shows first.
				if (0 < recvBattleResult.size()) {
					RelativeLayout rl3 = (RelativeLayout) View.inflate(this,
							R.layout.resultbattle, null);
					ListView lv = (ListView) rl3.findViewById(R.id.btresult);

					// 역으로 정렬한 경기 결과 출력
					ArrayList<String> tmp = new ArrayList<String>();

					for (int i = 0; i < recvBattleResult.size(); i++)
						tmp.add(recvBattleResult.get(i));

					Collections.reverse(tmp);

					ArrayAdapter<String> adp = new ArrayAdapter<String>(this,
							R.layout.userview, tmp);
					lv.setAdapter(adp);
					AlertDialog ad3 = new AlertDialog.Builder(this)
							.setView(rl3)
							.setPositiveButton(
									getResources().getString(R.string.close),
									null).show();
					WindowManager.LayoutParams params3 = ad3.getWindow()
							.getAttributes();
					// Widens the dialog to the full screen width.
					params3.width = WindowManager.LayoutParams.MATCH_PARENT;
					ad3.getWindow().setAttributes(params3);
				}

				break;
			// Room-creation dialog with a title, an optional password and a checkbox. The editor
			// listeners from setTextEditListener send the request.
			case R.id.roomMake:
				sound(1);
				LinearLayout linear = (LinearLayout) View.inflate(this,
						R.layout.query2, null);
				// 패스워드 설정
				final EditText in = (EditText) linear
						.findViewById(R.id.titleText);
				final EditText inPass = (EditText) linear
						.findViewById(R.id.tbPass);
				final CheckBox cbPass = (CheckBox) linear.findViewById(R.id.cbPass);
				final AlertDialog ad;

				ad = new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.enterTitle))
						.setView(linear).show();

				ad.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				in.setSingleLine(true);
				inPass.setSingleLine(true);
				in.requestFocus();

				setTextEditListener(in, inPass, ad);

				cbPass.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The password field is enabled only while the box is checked, and
						// setTextEditListener sends the password only when the field is enabled.
						cbPass.setChecked(cbPass.isChecked());
						inPass.setEnabled(cbPass.isChecked());
						if (cbPass.isChecked())
							inPass.requestFocus();

					}
				});

				break;
			// Requests rankings with protocol 7 and the current roomTitle, showing waiting dialog
			// number 4 and clearing the old rankList first.
			case R.id.ranking:
				sound(1);
				isGetRank = false;
				loadingDialog(4, "");
				rankList.clear();
				try {
					Packet p = new Packet();
					p.setProtocol(7);
					p.addList(roomTitle.toString());
					sendObject(p);

				} catch (Exception e) {
					if (!leaving)
						errorOccur();
					return;
				}
				// The inner thread polls comp every millisecond. It gives up when net drops or
				// isGetRank is set because the user closed the waiting dialog; otherwise it posts
				// code 18 to show the popup. The outer thread only starts the inner one.
				new Thread() {
					public void run() {
						new Thread() {
							public void run() {
								comp = false;
								while (!comp) {
									if (!DigimonService.net || isGetRank)
										return;
									try {
										Thread.sleep(1);
									} catch (Exception e) {
									}
								}
								if (!isGetRank) {
									roomUpdate.sendMessage(Message.obtain(roomUpdate,
											18));
								}

							}
						}.start();
					}
				}.start();

				break;
			// Exit button: same path as back, with leaving set before onPause.
			case R.id.exit:
				sound(3);
				leaving = true;
				Intent i = new Intent(this, DigimonActivity.class);
				startActivity(i);
				this.onPause();
				break;
			}
		}
		click = false;
	}

	/**
	 * Both fields send the same request on Done, Next or Enter, so finishing either one creates
	 * the room. An empty title becomes the noTitle string. Battle mode sends protocol 3 and
	 * jogress mode protocol 9, each with the title and a password that is empty when the field is
	 * disabled. The waiting dialog (number 1) opens first, and its later dismissal sends protocol
	 * 4 or 12 with roomTitle.
	 */
	public void setTextEditListener(final EditText et, final EditText etPass,
			final AlertDialog ad) {
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((EditorInfo.IME_ACTION_DONE == actionId) || (KeyEvent.KEYCODE_ENTER == actionId)
						|| (actionId == EditorInfo.IME_NULL)
						|| (EditorInfo.IME_ACTION_NEXT == actionId)) {
					sound(1);
					roomTitle = et.getText().toString();
					if (roomTitle.length() == 0)
						roomTitle = getResources()
								.getString(R.string.noTitle);

					loadingDialog(1, "");

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
					ad.dismiss();
					try {
						Packet p = new Packet();
						if (false == DigimonService.enterJogress) {
							p.setProtocol(3);
							p.addList(roomTitle.toString());
							if (etPass.isEnabled())
								p.addList(etPass.getText().toString());
							else
								p.addList("");
						} else {
							p.setProtocol(9);
							p.addList(roomTitle.toString());
							if (etPass.isEnabled())
								p.addList(etPass.getText().toString());
							else
								p.addList("");
						}
						sendObject(p);
					} catch (Exception e) {
						glit = false;
						if (!leaving)
							errorOccur();
					}
				}
				// Returning false leaves the default editor handling in place.
				return false;
			}
		});
		// Same as the title listener, except the keyboard is hidden from the password field.
		etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((EditorInfo.IME_ACTION_DONE == actionId) || (KeyEvent.KEYCODE_ENTER == actionId)
						|| (actionId == EditorInfo.IME_NULL)
						|| (EditorInfo.IME_ACTION_NEXT == actionId)) {
					sound(1);
					roomTitle = et.getText().toString();
					if (roomTitle.length() == 0)
						roomTitle = getResources()
								.getString(R.string.noTitle);

					loadingDialog(1, "");

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(etPass.getWindowToken(), 0);
					ad.dismiss();
					try {
						Packet p = new Packet();
						if (false == DigimonService.enterJogress) {
							p.setProtocol(3);
							p.addList(roomTitle.toString());
							if (etPass.isEnabled())
								p.addList(etPass.getText().toString());
							else
								p.addList("");
						} else {
							p.setProtocol(9);
							p.addList(roomTitle.toString());
							if (etPass.isEnabled())
								p.addList(etPass.getText().toString());
							else
								p.addList("");
						}
						sendObject(p);
					} catch (Exception e) {
						glit = false;
						if (!leaving)
							errorOccur();
					}
				}
				return false;
			}
		});
	}

	/**
	 * Ends the lobby after a connection or protocol error. It clears net and, unless already
	 * leaving, shows the disconnect toast through roomUpdate and returns to DigimonActivity.
	 * onPause then sets leaving, so later calls only clear the flags.
	 */
	public void errorOccur() {
		// 서버에러 종료함수
		DigimonService.net = false;
		exit = true;
		if (!leaving) {
			roomUpdate.sendMessage(Message.obtain(roomUpdate, 2));

			// GotoMain
			Intent i = new Intent(this, DigimonActivity.class);
			startActivity(i);
			this.onPause();
		}
	}

	/**
	 * Shows a non-cancelable waiting dialog with five fading circles, titled by number: 0 and 3
	 * use title1, 1 uses title2, 2 and 4 use waiting. It sets glit, and callers close the dialog
	 * by clearing glit, from server messages or from its close button. str is used only when a
	 * pending jogress join is declined.
	 */
	public void loadingDialog(final int number, final String str) {
		RelativeLayout layout = (RelativeLayout) View.inflate(this,
				R.layout.loading, null);
		TextView title = (TextView) layout.findViewById(R.id.title);
		final ImageView image1 = (ImageView) layout
				.findViewById(R.id.circle1);
		final ImageView image2 = (ImageView) layout
				.findViewById(R.id.circle2);
		final ImageView image3 = (ImageView) layout
				.findViewById(R.id.circle3);
		final ImageView image4 = (ImageView) layout
				.findViewById(R.id.circle4);
		final ImageView image5 = (ImageView) layout
				.findViewById(R.id.circle5);

		if (0 == number)
			title.setText(getResources().getString(R.string.title1));
		else if (1 == number)
			title.setText(getResources().getString(R.string.title2));
		else if (2 == number)
			title.setText(getResources().getString(R.string.waiting));
		else if (3 == number)
			title.setText(getResources().getString(R.string.title1));
		else if (4 == number)
			title.setText(getResources().getString(R.string.waiting));

		image1.setAlpha(0);
		image2.setAlpha(0);
		image3.setAlpha(0);
		image4.setAlpha(0);
		image5.setAlpha(0);

		glit = true;

		// These handlers are created on the calling thread so the animation thread can change
		// alpha through them. Alpha is 50 times the message code, from 0 to 250.
		final Handler imageChange1 = new Handler() {
			public void handleMessage(Message msg) {
				image1.setAlpha(50 * msg.what);
			}
		};
		final Handler imageChange2 = new Handler() {
			public void handleMessage(Message msg) {
				image2.setAlpha(50 * msg.what);
			}
		};
		final Handler imageChange3 = new Handler() {
			public void handleMessage(Message msg) {
				image3.setAlpha(50 * msg.what);
			}
		};
		final Handler imageChange4 = new Handler() {
			public void handleMessage(Message msg) {
				image4.setAlpha(50 * msg.what);
			}
		};
		final Handler imageChange5 = new Handler() {
			public void handleMessage(Message msg) {
				image5.setAlpha(50 * msg.what);
			}
		};

		final AlertDialog loading = new AlertDialog.Builder(this).setView(layout)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Close only clears glit; the animation thread then dismisses the
								// dialog and the listener below reacts.
								glit = false;
							}
						}).create();
		// Runs on every dismissal, whatever cleared glit. Before the first list arrives it leaves
		// the lobby. For the ranking wait (number 4) it sets isGetRank to stop the poll thread.
		// Otherwise it sends a cancel: protocol 4 with roomTitle in battle mode, 12 in jogress
		// mode, or 15 with the room key when a jogress join was pending.
		loading.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (!isGetList) {
					leaving = true;
					startActivity(new Intent(RoomActivity.this,
							DigimonActivity.class));
					onPause();
				} else {
					sound(3);
					if (4 == number) {
						isGetRank = true;
					} else {
						try {
							if (false == DigimonService.enterJogress) {
								Packet p = new Packet();
								p.setProtocol(4);
								p.addList(roomTitle.toString());
								sendObject(p);
							} else if (!join) {
								Packet p = new Packet();
								p.setProtocol(12);
								p.addList(roomTitle.toString());
								sendObject(p);
							} else {
								join = false;

								Packet p = new Packet();
								p.setProtocol(15); // Denyserver
								p.addList(str);
								sendObject(p);
							}
						} catch (Exception e) {
							if (!leaving)
								errorOccur();
						}
					}
				}
			}
		});
		loading.show();

		// Each pass fades circles 1 to 5 in (alpha 50 to 250) and then out (200 to 0), five 35 ms
		// steps per circle, so a full pass takes 50 × 35 = 1750 ms. Once glit is false, the next
		// step dismisses the dialog and breaks out of its loop; each remaining loop does the same
		// on its first step, and then the outer loop ends.
		Thread glitter = new Thread() {
			public void run() {
				while (glit) {
					for (int i = 1; i < 6; i++) {
						imageChange1.sendMessage(Message.obtain(imageChange1, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 1; i < 6; i++) {
						imageChange2.sendMessage(Message.obtain(imageChange2, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 1; i < 6; i++) {
						imageChange3.sendMessage(Message.obtain(imageChange3, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 1; i < 6; i++) {
						imageChange4.sendMessage(Message.obtain(imageChange4, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 1; i < 6; i++) {
						imageChange5.sendMessage(Message.obtain(imageChange5, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 4; i > -1; i--) {
						imageChange1.sendMessage(Message.obtain(imageChange1, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 4; i > -1; i--) {
						imageChange2.sendMessage(Message.obtain(imageChange2, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 4; i > -1; i--) {
						imageChange3.sendMessage(Message.obtain(imageChange3, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 4; i > -1; i--) {
						imageChange4.sendMessage(Message.obtain(imageChange4, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					for (int i = 4; i > -1; i--) {
						imageChange5.sendMessage(Message.obtain(imageChange5, i));
						if (glit) {
							try {
								Thread.sleep(35);
							} catch (InterruptedException e) {
							}
						} else {
							loading.dismiss();
							break;
						}
					}
					// Set back to 10 on every pass.
					DigimonService.countDown = 10;
					if (!glit) {
						loading.dismiss();
					}
				}
			}
		};
		glitter.start();
	}

	/**
	 * Plays one of the three loaded effects once, at full volume and normal rate, unless powerSave
	 * is on. Any other code plays nothing.
	 */
	public void sound(int i) {
		if (!DigimonService.powerSave) {
			switch (i) {
			case 0:
				pool.play(soundID1, 1, 1, 0, 0, 1);
				break;
			case 1:
				pool.play(soundID2, 1, 1, 0, 0, 1);
				break;
			case 2:
				pool.play(soundID3, 1, 1, 0, 0, 1);
				break;
			}
		}
	}
}
