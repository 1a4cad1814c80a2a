// Stand-in: renamed copy of emoji2's DefaultEmojiCompatConfig helper (API 28): the same signature query.
package androidx.emoji2.text;

public class d_2 extends c_2 {
}
