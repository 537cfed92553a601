/*
 * Turns equipment data and a session time, both supplied by a subclass, into a
 * CloudPlayerController whose concrete kind depends on the globally configured cloud type. Each
 * returned player is an anonymous subclass that reads equipmentData and sessionTime only when the
 * player asks for them. So the player sees the values the subclass exposes at that moment, not the
 * values at build time.
 */
package app.cloud

import app.coupon.CloudConstants
import manager.ConfigManager
import cloudstream.BaseCloudPlayer as StreamCloudPlayer
import veltefen.BaseCloudPlayer as TokenCloudPlayer
import com.a3733.cwbgamebox.bean.BeanCloudEquipment

abstract class CloudEquipmentProvider {
    /**
     * If this is null, or its info is null, the token player's uuid and device id come back null,
     * and the stream player's configureStream sets nothing, not even the session time.
     */
    abstract val equipmentData: BeanCloudEquipment.DataBean?
    abstract val sessionTime: Long

    /**
     * Cloud type 0 (mounted) builds a token player, 2 a stream player; any other type returns null,
     * which callers must handle.
     */
    fun buildPlayer(): CloudPlayerController? {
        // The cloud type is read on every call, so a change to the configured type affects only
        // players built afterwards.
        return when (ConfigManager.getInstance().cloudType) {
            CloudConstants.CLOUD_TYPE_MOUNTED -> {
                object : TokenCloudPlayer() {
                    override fun getUuid(): String? {
                        return equipmentData?.info?.uid
                    }

                    override fun getDeviceId(): String? {
                        return equipmentData?.info?.server_token
                    }

                    override fun getSessionId(): Long {
                        return sessionTime
                    }
                }
            }
            2 -> {
                object : StreamCloudPlayer() {
                    override fun configureStream(cfg: StreamCloudPlayer.StreamConfig?) {
                        val base = equipmentData
                        // Each field is copied into cfg only when it is non-null, so cfg keeps its
                        // prior value for any missing field; a null cfg turns every call into a
                        // no-op.
                        if (base != null) {
                            val info = base.info
                            if (info != null) {
                                var value = info.ice_server
                                if (value != null) cfg?.setIceServer(value)
                                value = info.signal_address
                                if (value != null) cfg?.setSignalAddress(value)
                                value = info.instance_code
                                if (value != null) cfg?.setInstanceCode(value)
                                value = info.stream_token
                                if (value != null) cfg?.setStreamToken(value)
                                value = info.forwardserver_address
                                if (value != null) cfg?.setForwardServerAddress(value)
                                value = info.ip
                                if (value != null) cfg?.setIp(value)
                                value = info.control_token
                                if (value != null) cfg?.setControlToken(value)
                                // The session time is set whenever info exists, even when every
                                // field above was null.
                                cfg?.setSessionTime(sessionTime)
                            }
                        }
                    }
                }
            }
            else -> null
        }
    }
}
