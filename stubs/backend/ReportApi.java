package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Reports and suggestions of the backend replacement: CODE0120 keeps a report (channel, other
 * user id, dynamic id, text, phone, email) and saves its Base64 images as files.
 */
public class ReportApi {

    public static class Report {
        public int reportChannel;
        public String otherUserId;
        public String dynamicId;
        public String content;
        /** Paths of the saved images in the server's files, e.g. "files/3f2a.png". */
        public final List<String> images = new ArrayList<>();
        public String phone;
        public String email;
    }

    /** The reports received, in order. */
    public final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    private final BackendServer server;

    ReportApi(BackendServer server) {
        this.server = server;
        server.register("CODE0120", this::report);
    }

    private JsonElement report(JsonObject request) throws BackendServer.ApiException {
        Report report = new Report();
        report.content = BackendServer.getString(request, "content");
        if (report.content.isEmpty()) {
            throw new BackendServer.ApiException("内容不能为空");
        }
        report.reportChannel = request.get("reportChannel").getAsInt();
        report.otherUserId = BackendServer.getString(request, "otherUserId");
        report.dynamicId = BackendServer.getString(request, "dynamicId");
        report.phone = BackendServer.getString(request, "phone");
        report.email = BackendServer.getString(request, "email");
        if (request.has("images")) {
            for (JsonElement image : request.getAsJsonArray("images")) {
                byte[] bytes;
                try {
                    bytes = Base64.getDecoder().decode(image.getAsString());
                } catch (IllegalArgumentException e) {
                    throw new BackendServer.ApiException("图片格式不正确");
                }
                boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
                report.images.add(server.saveFile(bytes, png ? ".png" : ".jpg"));
            }
        }
        reports.add(report);
        return JsonNull.INSTANCE;
    }
}
