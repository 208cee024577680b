// Stand-in for netty's channel.
package net.minecraft.util.io.netty.channel;

public interface Channel {}
