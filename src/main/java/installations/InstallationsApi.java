/*
 * Supplies an installation id through a future rather than directly.
 */
package installations;

import java.util.concurrent.Future;

public interface InstallationsApi {

    Future<String> getId();
}
