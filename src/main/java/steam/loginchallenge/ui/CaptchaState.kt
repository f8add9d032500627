/*
 * Three states of a captcha image load; only Loaded carries the decoded bitmap.
 */
package steam.loginchallenge.ui

import androidx.compose.ui.graphics.ImageBitmap

/** 验证码图片的加载状态。 */
internal sealed interface CaptchaState {
    object Loading : CaptchaState
    data class Loaded(val bitmap: ImageBitmap) : CaptchaState
    object Error : CaptchaState
}
