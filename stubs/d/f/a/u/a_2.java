// Stand-in for cjt2325 CameraLibrary's CameraParamUtil (obfuscated d.f.a.u.a): the shared helper c()
// returns; the app only fetches it.
package d.f.a.u;

public class a_2 {
    private static a_2 instance;

    public static synchronized a_2 c() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
