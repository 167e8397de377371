package almevio.Digimon.Digifes;

import android.os.Handler;
import android.os.Message;

import almevio.DigimonServer.DigimonInfo;
import almevio.DigimonServer.Packet;

import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.serialization.ClassResolver;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslHandler;

import java.util.ArrayList;

import javax.net.ssl.SSLParameters;

public class NettyClientHandler extends ChannelInboundHandlerAdapter {
	private static ChannelHandlerContext staticCtx;
	private Handler mHandler;
	/**
	 * The classes a received Packet may hold: the packet and its list, the boxed values, byte
	 * arrays and DigimonInfo. Any other class is refused before it is made, so the decoder fails
	 * and the channel closes. The refusal is not a ClassNotFoundException, on which the decoder
	 * would load the class by itself.
	 */
	public static final ClassResolver packetClasses = new ClassResolver() {
		public Class<?> resolve(String className) {
			for (Class<?> c : new Class<?>[]{Packet.class, ArrayList.class, DigimonInfo.class, Number.class, Short.class,
					Integer.class, Long.class, Byte.class, Boolean.class, byte[].class})
				if (c.getName().equals(className)) return c;
			throw new SecurityException("Not a packet class: " + className);
		}
	};
	
	/** The TLS handler for host on the game server's port; the server's certificate must name host. */
	public static SslHandler sslHandler(SslContext sslCtx, ByteBufAllocator alloc, String host) {
		SslHandler ssl = sslCtx.newHandler(alloc, host, DigimonService.port);
		SSLParameters sp = ssl.engine().getSSLParameters();
		sp.setEndpointIdentificationAlgorithm("HTTPS");
		ssl.engine().setSSLParameters(sp);
		return ssl;
	}
	
	public NettyClientHandler(Handler handler) {
		mHandler = handler;
	}
	public NettyClientHandler(){}
	
	@Override
	public void handlerAdded(ChannelHandlerContext ctx){
		NettyClientHandler.staticCtx=ctx;
	}
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
    	mHandler.sendMessage(Message.obtain(mHandler, 0, (Packet)msg));
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        ctx.flush();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.close();
    	mHandler.sendMessage(Message.obtain(mHandler, 99));
    }
    public static void writeObject(Packet p){
    	staticCtx.writeAndFlush(p);
    }
    public static void close(){
    	try{
    		staticCtx.close();
    	}catch(Exception e){}
    }
}
