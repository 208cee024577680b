// Stand-in for the server's chat text.
package net.minecraft.server.v1_7_R4;

public interface IChatBaseComponent {}
