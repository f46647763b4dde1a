package com.valrovex.intercom.report;

/**
 * Told by a player when a unit starts, is stopped or has played to its end.
 */
public interface IPlayerCallback {
    void onPlayStart(BasePlayer player, ReportUnit unit);

    void onPlayStop(BasePlayer player, ReportUnit unit);

    void onPlayFinish(BasePlayer player, ReportUnit unit);
}
