/*
 * Splits the inbound TCP stream into WMS frames and hands each frame to WMSMessageDecoder. A
 * two-state machine looks for the start byte, reads a 2-byte length, then waits until the body and
 * two trailing bytes have arrived. Stray bytes seen before a start byte are buffered and logged in
 * hex. All of this state lives in the instance, so each channel needs its own decoder.
 */
package com.sf.isort.wms.server.codec;

import com.sf.isort.support.log.LogFactory;
import com.sf.isort.support.protocol.exception.ParseException;
import com.sf.isort.support.protocol.exception.UnsupportedException;
import com.sf.isort.support.utils.HexUtils;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.WMSMessage;
import com.sf.isort.wms.protocol.decoder.WMSMessageDecoder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * WMS解码器
 */
public class WMSByteToMessageDecoder extends ByteToMessageDecoder {

    private enum State {
        HEAD,//起始帧
        PAYLOAD;//包信息
    }

    private State currentState = State.HEAD;
    private int pkgLength = 0;
    /**
     * Holds stray bytes seen while searching for a start byte. Once 1024 bytes are collected, the
     * index wraps to 0 and older bytes are overwritten.
     */
    private byte[] errorData = new byte[1024];
    private int errIndex = 0;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf byteBuf, List<Object> list) {
        try {
            switch (currentState) {
                case HEAD:
                    // Waits for at least four readable bytes, even though this state reads only
                    // three.
                    if (byteBuf.readableBytes() < 4) {
                        return;
                    }

                    byte magic = byteBuf.readByte();
                    if(magic == WMSMessage.STX_IN) {
                        // Stray bytes are logged only when a valid start byte arrives, and the
                        // buffer is then replaced.
                        if (errIndex > 0) {
                            byte[] outData = new byte[errIndex];
                            System.arraycopy(errorData, 0, outData, 0, errIndex);
                            LogFactory.otherLogger.error("接收到WMS异常数据：" + HexUtils.bytesToHexString(outData));
                            errorData = new byte[1024];
                            errIndex = 0;
                        }
                        // The length is read unsigned and big-endian, so it ranges from 0 to
                        // 65535.
                        pkgLength = byteBuf.readUnsignedShort();
                        currentState = State.PAYLOAD;
                    }
                    else {
                        if (errIndex >= errorData.length) {
                            errIndex = 0;
                        }
                        errorData[errIndex] = magic;
                        errIndex++;

                        // Because one byte was consumed, Netty calls decode again on the remaining
                        // bytes, so the scan advances one byte at a time.
                        return;
                    }

                // HEAD falls through here with no break, so a frame whose bytes are all present is
                // decoded in the same call.
                case PAYLOAD:
                    // Example: a length of 10 waits for 12 bytes and builds a 15-byte frame of
                    // start byte, length, body and two trailing bytes.
                    if(byteBuf.readableBytes() < pkgLength + 2)
                        return;

                    ByteBuf dataBuf = ctx.alloc().buffer(pkgLength + 5, pkgLength + 5);
                    dataBuf.writeByte(WMSMessage.STX_IN);
                    dataBuf.writeShort(pkgLength);
                    dataBuf.writeBytes(byteBuf, byteBuf.readerIndex(), pkgLength + 2);
                    // The reader index moves only here, because writeBytes with an explicit index
                    // does not advance it.
                    byteBuf.skipBytes(pkgLength + 2);
                    byte[] data = new byte[dataBuf.readableBytes()];
                    dataBuf.readBytes(data);
                    dataBuf.release();

                    InWMSMessage inMessage = WMSMessageDecoder.decode(data);
                    list.add(inMessage);
                    currentState = State.HEAD;
            }
        } catch (ParseException | UnsupportedException e){
            LogFactory.sortLogger.error("WMS ParseException", e);
            currentState = State.HEAD;
        } catch (Exception e){
            LogFactory.sortLogger.error("Codec Exception", e);
            currentState = State.HEAD;
        }
    }

}
