/*
 * Stand-in API area: QR codes (ScanActivity, QrScanBTActivity). A member's QR code holds the
 * member's id; the members are Members'.
 * - qrcode.aspx?memberid=&tpass=: the signed-in member's own QR: name, mobile and the address of
 *   the QR image (QrCodeHandler's shape).
 * - qrimage.aspx?memberid=: that image, a PNG QR code of the member's id (ZXing).
 * - scanqrcode.aspx?qrcode=: the member whose id or mobile a scanned code holds, as the scanner's
 *   member screen takes it: scan_memberid, scan_name, scan_profile_url (no member has a picture
 *   here, so "").
 */
package apistub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

final class QrRoutes {

    static void register(ApiServer server) {
        server.route("qrcode.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("memberid"));
            if (member == null || !member.getString("password").equals(call.get("tpass"))) {
                return new JSONArray().put(new JSONObject().put("Status", "False").put("Message", "Invalid member"));
            }
            return new JSONArray().put(new JSONObject().put("Status", "True").put("Name", member.getString("name"))
                    .put("Mobile_No", member.getString("mobile"))
                    .put("QR_Code", server.baseUrl() + "/api/qrimage.aspx?memberid=" + member.getString("id")));
        });

        server.route("qrimage.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("memberid"));
            if (member == null) {
                return null;
            }
            BitMatrix matrix = new QRCodeWriter().encode(member.getString("id"), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });

        server.route("scanqrcode.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("qrcode").trim());
            if (member == null) {
                return new JSONArray().put(new JSONObject().put("Status", "False").put("Message", "Not a member's QR code"));
            }
            return new JSONArray().put(new JSONObject().put("Status", "True").put("scan_memberid", member.getString("id"))
                    .put("scan_name", member.getString("name")).put("scan_profile_url", ""));
        });
    }
}
