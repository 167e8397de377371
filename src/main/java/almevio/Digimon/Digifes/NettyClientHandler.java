package almevio.Digimon.Digifes;

import android.os.Handler;
import android.os.Message;

import almevio.DigimonServer.Packet;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class NettyClientHandler extends ChannelInboundHandlerAdapter {
	private static ChannelHandlerContext staticCtx;
	private Handler mHandler;
	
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
    	final Packet p_front_result=(Packet)msg;
    	final Message m = Message.obtain(mHandler, 0, p_front_result); 
    	mHandler.sendMessage(m);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        ctx.flush();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.close();
    	final Message m = Message.obtain(mHandler, 99); 
    	mHandler.sendMessage(m);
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
