package core.ui.activity;

/**
 * Base of the pages that load their content: they set LOADING (usually at the end of onCreate),
 * which runs loadData(), and then SUCCESS, NODATA or FAILED from the response. The load view
 * itself is built by BaseActivity.
 */
public class BaseLoadActivity extends BaseActivity {
}
