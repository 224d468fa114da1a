// Stand-in pages for two offer walls the app shows in a WebView, which cannot be had here: the
// free-charge module's banner list (https://w6.reward.example/charge/banner/list.do, port 443,
// OhcChargeActivity) and AppAll's wall (https://appall.example:40398/offerwall,
// AppAllOfferwallActivity). Each is a plain page that names its wall: no ads, no rewards.
package stubserver;

public final class OfferwallPageRoutes {
    static void register() {
        StubServer.route("/charge/banner/list.do", req -> "무료 충전소 (stand-in page of the free-charge module's banner list)");
        StubServer.route("/offerwall", req -> "AppAll offerwall (stand-in page)");
    }
}
