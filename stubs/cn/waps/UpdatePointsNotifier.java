/* Stand-in for the WAPS SDK's points callback. */
package cn.waps;

public interface UpdatePointsNotifier {
    void getUpdatePoints(String currencyName, int points);

    void getUpdatePointsFailed(String error);
}
