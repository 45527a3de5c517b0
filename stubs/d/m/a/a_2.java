// Stand-in for jeasonlzy NineGridView's ImageInfo (obfuscated d.m.a.a): one picture of a nine-grid,
// a = thumbnail URL, b = big image URL.
package d.m.a;

import java.io.Serializable;

public class a_2 implements Serializable {
    public String a;
    public String b;
}
