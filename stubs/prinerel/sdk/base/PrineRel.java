package prinerel.sdk.base;

/**
 * Stand-in for the ad SDK's entry point: it is an ad service and is not rebuilt here. It logs what
 * purchase tracking hands it, so a run shows what the SDK received.
 */
public class PrineRel {
    private static final PrineRel instance = new PrineRel();

    public static PrineRel getInstance() {
        return instance;
    }

    public void trackPurchase(String jsonData, String signature, String priceData) {
        PrineRelLog.log("trackPurchase jsonData: " + jsonData);
        PrineRelLog.log("trackPurchase signature: " + signature);
        PrineRelLog.log("trackPurchase priceData: " + priceData);
    }
}
