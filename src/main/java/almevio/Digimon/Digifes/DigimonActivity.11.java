package almevio.Digimon.Digifes;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import almevio.DigimonServer.Packet;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import io.netty.handler.ssl.SslContext;

import java.util.Locale;

public class DigimonActivity extends Activity {

    RelativeLayout b1;
    RelativeLayout b2;
    RelativeLayout b3;
    RelativeLayout bR;
    RelativeLayout rl;
    RelativeLayout rl2;
    RelativeLayout rl3;
    boolean run = true;
    AlertDialog ad = null;

    public void digimonView(boolean isSelf, int digimonNumber)//디지몬 관련
    {
        RelativeLayout local = (RelativeLayout)View.inflate(this, R.layout.reg, null);

        TextView tv = (TextView) local.findViewById(R.id.tv);
        tv.setText(getResources().getString(R.string.title1));
        ad = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.notice)).setView(local).setCancelable(false).show();
        new Thread()
        {
            @Override
            public void run()
            {
                EventLoopGroup group = new NioEventLoopGroup();
                try
                {
                    Bootstrap nettyClient = new Bootstrap().group(group).channel(NioSocketChannel.class).option(ChannelOption.TCP_NODELAY,true).handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel ch) throws Exception
                        {
                            ChannelPipeline pipeline = ch.pipeline();
                            SslContext sslCtx = null;
                            if(DigimonService.SSL)
                                sslCtx = SslContext.newClientContext();
                            if(sslCtx!=null)
                                pipeline.addLast(sslCtx.newHandler(ch.alloc(), "game-server.example", 27266));
                            pipeline.addLast(new ObjectEncoder(), new ObjectDecoder(ClassResolvers.cacheDisabled(null)),new NettyClientHandler(nettyHandler));
                        }
                    });
                    Channel channel = nettyClient.connect("game-server.example", 27266).sync().channel();
                    String number = "" + DigimonService.M_number.GetValue();
                    Packet send = new Packet();
                    send.setProtocol(18);
                    send.addList(number);
                    send.addList(Locale.getDefault().getLanguage());

                    NettyClientHandler.writeObject(send);

                    channel.closeFuture().sync();

                }
                catch (Exception e) {
                    Message msg = Message.obtain(menuControl, 15);
                    menuControl.sendMessage(msg);
                }
                finally {
                    ad.dismiss();
                    group.shutdownGracefully();
                }
            }
        }.start();
    }
    /*
    이미지 크기조절 및 색 변경작업
     */
    public void setTheme() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        try {
            for (int i = 0; i < 5; i++) {
                Bitmap OriginalSize = null;
                Bitmap scaledBitmap = null;
                int width = 0;
                int height = 0;
                Paint paint = new Paint();
                if (0 == i) {
                    paint.setAntiAlias(true);
                    width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, getResources().getDisplayMetrics());//배경 변경
                    height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
                    if (14== DigimonService.set1) {
                        if (DigimonService.themeSheet == 0) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg0), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg0);
                        } else if (1 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg1), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg1);
                        } else if (2 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg2), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg2);
                        } else if (3 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg3), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg3);
                        } else if (4 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg4), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg4);
                        } else if (5 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg5), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg5);
                        } else if (6 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg6), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg6);
                        } else if (7 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg7), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg7);
                        }
                        else if (8 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg8), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg8);
                        }
                    }
                    else if (1 == DigimonService.set1) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg0), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg0);
                    } else if (2 == DigimonService.set1 || 3 == DigimonService.set1) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg1), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg1);
                    } else if (4 == DigimonService.set1 || 5 == DigimonService.set1) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg2), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg2);
                    } else if (6 == DigimonService.set1 || 7 == DigimonService.set1) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg3), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg3);
                    } else if (8 == DigimonService.set1 || 9 == DigimonService.set1) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg4), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg4);
                    } else if (10 == DigimonService.set1 || 11 == DigimonService.set1) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg5), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg5);
                    } else if (12 == DigimonService.set1 || 13 == DigimonService.set1) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg6), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg6);
                    }
                } else if (1 == i) {
                    if (14== DigimonService.set1)
                    {
                        if(DigimonService.themeDigivice==0)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 453, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 276, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th1, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                        else if(1 == DigimonService.themeDigivice)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle0_th1, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                    }
                    else if (1 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 453, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 276, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (2 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle1_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (3 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle2_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (4 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle3_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (5 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle4_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (6 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle5_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (7 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle6_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (8 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle7_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (9 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle8_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (10 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle9_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (11 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle10_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (12 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle11_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (13 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle12_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    }
                } else if (2 == i) {
                    if (14== DigimonService.set1)
                    {
                        if(DigimonService.themeDigivice==0)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 289, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick_th2, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                        else if(1 == DigimonService.themeDigivice)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle0_th2, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                    }
                    else if (1 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 289, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (2 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle1_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (3 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle2_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (4 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle3_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (5 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle4_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (6 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle5_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (7 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle6_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (8 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle7_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (9 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle8_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (10 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle9_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (11 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle10_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (12 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle11_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (13 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle12_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    }
                } else if (3 == i) {
                    if (14== DigimonService.set1)
                    {
                        if(DigimonService.themeDigivice==0)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th4, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                        else if(1 == DigimonService.themeDigivice)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle0_th4, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                    }
                    else if (1 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (2 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle1_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (3 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle2_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (4 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle3_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (5 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle4_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (6 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle5_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (7 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle6_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (8 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle7_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (9 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle8_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (10 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle9_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (11 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle10_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (12 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle11_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (13 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle12_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    }
                } else if (4 == i) {
                    if (14== DigimonService.set1)
                    {
                        if(DigimonService.themeDigivice==0)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th3, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                        else if(1 == DigimonService.themeDigivice)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle0_th3, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                    }
                    else if (1 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (2 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle1_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (3 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle2_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (4 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle3_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (5 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle4_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (6 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle5_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (7 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle6_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (8 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle7_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (9 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle8_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (10 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle9_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (11 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle10_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (12 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle11_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (13 == DigimonService.set1) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle12_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    }
                }
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Rect rect = new Rect(0, 0, width, height);
                RectF rectF = new RectF(rect);
                canvas.drawRoundRect(rectF, 0, 0, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(scaledBitmap, rect, rect, paint);
                Drawable drawable = new BitmapDrawable(result);
                if (0 == i) {
                    if (14== DigimonService.set1) {
                        if(DigimonService.themeDigivice==0)
                            setLayout(rl,drawable,170,140,73,0,49,0);
                        else if(1 ==DigimonService.themeDigivice)
                        {
                            setLayout(rl,drawable,170,140,70,0,74,0);
                        }
                    } else if (1 == DigimonService.set1) {
                        setLayout(rl,drawable,170,140,73,0,49,0);
                    }
                    else if (1 < DigimonService.set1) {
                        setLayout(rl,drawable,170,140,70,0,74,0);
                    }
                }
                else if (1 == i) {
                    if (14== DigimonService.set1)
                    {
                        setColor(drawable, DigimonService.r1, DigimonService.g1, DigimonService.b1);
                        if(DigimonService.themeDigivice==0)
                            setLayout(rl2,drawable,453,276,0,0,0,0);
                        else if(1 ==DigimonService.themeDigivice)
                            setLayout(rl2,drawable,448,271,0,0,0,0);
                    }
                    else if (1 == DigimonService.set1)
                        setLayout(rl2,drawable,453,276,0,0,0,0);
                    else if (1 < DigimonService.set1)
                        setLayout(rl2,drawable,448,271,0,0,0,0);
                }
                else if (2 == i) {
                    if (14== DigimonService.set1)
                    {
                        setColor(drawable, DigimonService.r2, DigimonService.g2, DigimonService.b2);
                        if(DigimonService.themeDigivice==0)
                            setLayout(rl3,drawable,289,190,47,0,0,0);
                        else if(1 ==DigimonService.themeDigivice)
                            setLayout(rl3,drawable,242,213,34,0,34,0);
                    }
                    else if (1 == DigimonService.set1)
                        setLayout(rl3,drawable,289,190,47,0,0,0);
                    else if (1 < DigimonService.set1)
                        setLayout(rl3,drawable,242,213,34,0,34,0);
                }
                else if (3 == i) {
                    if (14== DigimonService.set1)
                    {
                        setColor(drawable, DigimonService.r2, DigimonService.g2, DigimonService.b2);
                        if(DigimonService.themeDigivice==0)
                            setLayout(bR,drawable,10,10,168,0,337,0);
                        else if(1 ==DigimonService.themeDigivice)
                            setLayout(bR,drawable,15,13,165,0,350,0);
                    }
                    else if (1 == DigimonService.set1)
                        setLayout(bR,drawable,10,10,168,0,337,0);
                    else if (1 < DigimonService.set1)
                        setLayout(bR,drawable,15,13,165,0,350,0);
                }
                else if (4 == i) {
                    if (14== DigimonService.set1)
                    {
                        setColor(drawable, DigimonService.r2, DigimonService.g2, DigimonService.b2);
                        if(DigimonService.themeDigivice==0)
                        {
                            setLayout(b1,drawable,34,31,60,0,361,0);
                            setLayout(b2,drawable,34,31,124,0,361,0);
                            setLayout(b3,drawable,34,31,189,0,361,0);
                        }
                        else if(1 ==DigimonService.themeDigivice)
                        {
                            setLayout(b1,drawable,50,42,55,0,364,0);
                            setLayout(b2,drawable,50,42,119,0,364,0);
                            setLayout(b3,drawable,50,42,182,0,364,0);
                        }
                    }
                    else if (1 == DigimonService.set1)
                    {
                        setLayout(b1,drawable,34,31,60,0,361,0);
                        setLayout(b2,drawable,34,31,124,0,361,0);
                        setLayout(b3,drawable,34,31,189,0,361,0);
                    }
                    else if (1 < DigimonService.set1)
                    {
                        setLayout(b1,drawable,50,42,55,0,364,0);
                        setLayout(b2,drawable,50,42,119,0,364,0);
                        setLayout(b3,drawable,50,42,182,0,364,0);
                    }
                }
                scaledBitmap.recycle();
            }
        } catch (Exception e) {
        }
        ActivityView.re = false;
    }
}
