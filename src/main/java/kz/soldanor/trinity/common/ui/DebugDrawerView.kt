/*
 * Debug panel that shows the active environment's endpoint hosts in editable fields, along with
 * version, build type and device info. It writes edited hosts back to EndpointConfig. Save passes
 * the four trimmed field texts to overrideAddresses, and reset calls clearOverrides. Both buttons
 * then fire onSaveListener so the host can react. The fields are filled once, at construction, so
 * later changes to the configuration do not show until a new view is created.
 */
package kz.soldanor.trinity.common.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.endpoint.EndpointConfig
import app.ui.binding2.DebugDrawerBinding
import app.util.setClickListener

/**
 * Отладочная панель, позволяющая изменить адреса
 * контрольных точек сервиса
 */
class DebugDrawerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private val binding = DebugDrawerBinding.inflate(LayoutInflater.from(context), this, true)

    var onSaveListener: (() -> Unit)? = null

    /**
     * Backed only by the text view's content; no separate field holds the value, and the same
     * holds for versionName.
     */
    var versionCode: String
        get() = binding.versionCodeText.text.toString()
        set(value) = binding.versionCodeText.setText(value)

    var versionName: String
        get() = binding.versionNameText.text.toString()
        set(value) = binding.versionNameText.setText(value)

    init {
        val environment = EndpointConfig.getActiveEnvironment()
        // Only the host part of each configured address is shown and edited.
        binding.restAddressInputEditText.setText(environment.restAddress.host)
        binding.syncAddressInputEditText.setText(environment.syncAddress.host)
        binding.posTerminalAddressInputEditText.setText(environment.posTerminalAddress.host)
        binding.demoAddressInputEditText.setText(environment.demoRestAddress.host)
        binding.versionCodeText.setText(versionCode)
        binding.versionNameText.setText(versionName)
        binding.buildTypeText.setText("release")
        binding.manufacturerText.setText(Build.MANUFACTURER)
        binding.modelText.setText(Build.MODEL)

        // Сохраняет переопределённые адреса контрольных точек API
        binding.saveButton.setClickListener({
            // Argument order is rest, sync, demo, then POS terminal, which differs from the fill
            // order above. Keep it in step with overrideAddresses' parameters when adding or
            // moving fields.
            EndpointConfig.overrideAddresses(
                    binding.restAddressInputEditText.editableText.trim().toString(),
                    binding.syncAddressInputEditText.editableText.trim().toString(),
                    binding.demoAddressInputEditText.editableText.trim().toString(),
                    binding.posTerminalAddressInputEditText.editableText.trim().toString())
            // Runs after the override call returns, so the listener fires only once the new
            // addresses have been passed on.
            onSaveListener?.invoke()
        })
        binding.resetButton.setClickListener({
            EndpointConfig.clearOverrides()
            onSaveListener?.invoke()
        })
    }
}
