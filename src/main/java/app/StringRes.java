/*
 * Gives the player core its message texts as constants that alias ids from the app's R.string, so
 * core code names every message through this one class. The values are resource ids, not texts: a
 * caller resolves them through a Context's resources to get the wording. The jw_error_ ids each
 * carry the name of a playback exception type.
 */
package app;

import com.mobile.simplilearn.R;

/**
 * String ids of the player core's messages, kept in the app's resources
 */
public final class StringRes {

    public static final int first_run_file_copy_error = R.string.first_run_file_copy_error;
    public static final int core_update_fs_error = R.string.core_update_fs_error;
    public static final int eos_console_message = R.string.eos_console_message;
    public static final int jw_error_unrecognized_input_format_exception = R.string.jw_error_unrecognized_input_format_exception;
    public static final int jw_error_decoder_initialization_exception = R.string.jw_error_decoder_initialization_exception;
    public static final int jw_error_illegal_argument_exception = R.string.jw_error_illegal_argument_exception;
    public static final int jw_error_invalid_response_code_exception = R.string.jw_error_invalid_response_code_exception;
    public static final int jw_error_http_data_source_exception = R.string.jw_error_http_data_source_exception;
    public static final int jw_error_io_exception = R.string.jw_error_io_exception;

    private StringRes() {
    }
}
