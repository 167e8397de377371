/*
 * Declares one operation that turns contents into formatted text for a given line length.
 */
package almevio.DU.zxing.client.android.encode;

 abstract interface Formatter {

    CharSequence format(CharSequence contents, int lineLength);
}
