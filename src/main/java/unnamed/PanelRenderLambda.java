/*
 * Stores the arguments for RepositoryLoader.load and replays that call when invoked with a
 * Composer. The boxed Integer second argument is unboxed and otherwise ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelRenderLambda implements Function2 {
    public final RepositoryLoader repository;
    public final DataSourceLoader dataSource;
    public final CombinableFilter modifier;
    public final ThemeHolder theme;
    public final boolean enabled;
    public final long timeout;

    public PanelRenderLambda(RepositoryLoader repositoryLoader, DataSourceLoader dataSourceLoader, CombinableFilter modifier, ThemeHolder themeHolder, boolean enabled, long timeout, int flags) {
        this.repository = repositoryLoader;
        this.dataSource = dataSourceLoader;
        this.modifier = modifier;
        this.theme = themeHolder;
        this.enabled = enabled;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).intValue();
        // The flag word passed on is a fixed constant run through ResultUtils.updateChangedFlags.
        this.repository.load(this.dataSource, this.modifier, this.theme, this.enabled, this.timeout, composer2, ResultUtils.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
