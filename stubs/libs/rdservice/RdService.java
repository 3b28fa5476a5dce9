/*
 * Stand-in for the fingerprint device: the Mantra or Morpho scanner with its RD service (a device
 * and its driver app, which this project cannot have). capture() answers as the device does once a
 * finger is placed: PID data naming the chosen device, with no biometric inside.
 */
package rdservice;

import java.util.UUID;

public final class RdService {

    private RdService() {
    }

    /** The PID data of one capture on device ("Morpho" or "Mantra"); errCode 720 when none is chosen. */
    public static String capture(String device) {
        if (device == null || device.isEmpty()) {
            return "<PidData><Resp errCode=\"720\" errInfo=\"Device not ready\"/></PidData>";
        }
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\" fType=\"0\" qScore=\"80\"/>"
                + "<DeviceInfo dpId=\"" + device + "\" rdsId=\"" + device + ".RD\" mi=\"" + device + "\"/>"
                + "<Data type=\"X\">" + UUID.randomUUID() + "</Data></PidData>";
    }
}
