package app.plugin.util;

import android.util.Range;

import java.util.List;

/**
 * The use cases bound now, the frame rate range and the use cases to add.
 */
public class UseCaseParams {

    public final List appUseCases;
    public final Range frameRateRange;
    public final List appUseCasesToAdd;

    public UseCaseParams(List appUseCases, Range frameRateRange, List appUseCasesToAdd) {
        this.appUseCases = appUseCases;
        this.frameRateRange = frameRateRange;
        this.appUseCasesToAdd = appUseCasesToAdd;
    }
}
