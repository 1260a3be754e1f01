/*
 * Declares builders that each turn their arguments into one byte array ready to send, leaving the
 * byte layout of each command to implementers.
 */
package com.smart.socket.device;

import com.smart.socket.error.ProtocolException;

public interface CommandBuilder {
    byte[] buildStatus(String option, String filename);

    byte[] buildRemove(String option, String filename);

    byte[] buildQuery(String option, String filename);

    byte[] buildCommand(String option, String name, String label);

    byte[] buildRegion(String option, String filename, int number, int number2, String label);

    byte[] buildFlags(boolean enable, boolean autoscroll, String text);

    /**
     * The only builder that declares the checked ProtocolException, so callers of it alone must
     * handle it.
     */
    byte[] buildOption(String option, boolean enable, String label) throws ProtocolException;

    byte[] buildText(int x, String text, int type, String option);

    byte[] buildParam(String option, String label);

    /**
     * The only builder that takes a long value.
     */
    byte[] buildNumber(long x, String option);

    byte[] buildBarcode(String option, String label, String p, int x, int y, String text, int z);

    byte[] buildLabel(int x, int y, int font, int w, int h, int highlight, int align, int reverse, String order, String content, String filename);

    byte[] buildBox(int x, int y, int width, int height, String option);

    /**
     * The payload comes in as a raw byte array, as in buildData, where it is passed as option.
     */
    byte[] buildBitmap(int x, int y, int path, byte[] data);

    byte[] buildPolyline(int num, int count, int[] option, int[] filename, String content);

    /**
     * Every value here, the pen included, is a float, unlike the int positions of buildBox and
     * buildLabel.
     */
    byte[] buildQuad(float pen, float x, float y, float width, float height, float angle, float start, float stop, String content);

    byte[] buildData(int x, byte[] option);

    byte[] buildPenParam(int width, float height, float content, float text, String filename);

    byte[] buildPosition(int x, int y, int option);
}
