// Stand-in for the Adjust SDK v4 (adjust-android): the registry does not serve it and its attribution
// server is not reachable. It checks the config as the SDK does and logs what it would send.
package com.adjust.sdk;

public class AdjustAdRevenue {
    private final String source;
    private Double revenue;
    private String currency;
    private String placement;
    private String network;
    private String unit;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenuePlacement(String placement) {
        this.placement = placement;
    }

    public void setAdRevenueNetwork(String network) {
        this.network = network;
    }

    public void setAdRevenueUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return source + " " + revenue + " " + currency + " placement=" + placement + " network=" + network + " unit=" + unit;
    }
}
