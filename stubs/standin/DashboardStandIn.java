/*
 * Stand-in for the dashboard web application and its sign-in, which can't be had here: a small
 * server on 127.0.0.1 that serves, from dashboards.txt, the pages that the page objects drive.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DashboardStandIn
{
    /**
     * A request that carries this cookie, whatever its value, is signed in.
     */
    public static final String SESSION_COOKIE = "standin.session";

    private static final String[] COLUMNS = {"first", "second", "third"};

    private final Map<String, List<String[]>> records = new LinkedHashMap<>();
    private final String head = resource("head.html");
    private final String prefs = resource("prefs.html");
    private final HttpServer server;

    /**
     * Starts on the port that the system property dashboard.port names; 0, the default, picks a
     * free one.
     */
    public DashboardStandIn() throws IOException
    {
        for (String line : resource("dashboards.txt").split("\n"))
        {
            if (!line.isBlank() && !line.startsWith("#"))
            {
                String[] fields = line.split("\\|");
                records.computeIfAbsent(fields[0], kind -> new ArrayList<>()).add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("dashboard.port", 0)), 0);
        // Every request under this path gets a page built afresh from dashboards.txt, whatever its
        // method or body, and the server stores nothing a request sends. A gadget added or a
        // layout changed is therefore gone on the next load, unlike in the real application, which
        // keeps such changes.
        server.createContext("/plugins/servlet/dashboards/", this::dashboard);
        // The link table always lists the applink rows from dashboards.txt. Creating or deleting a
        // link stores nothing here, so the list never changes between requests, unlike in the real
        // application.
        server.createContext("/plugins/servlet/applinks/listApplicationLinks", this::appLinks);
        server.start();
    }

    public String getBaseUrl()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }

    private void dashboard(HttpExchange exchange) throws IOException
    {
        String id = exchange.getRequestURI().getPath().substring("/plugins/servlet/dashboards/".length());
        String[] dashboard = records.get("dashboard").stream().filter(d -> d[1].equals(id)).findFirst().orElse(null);
        if (dashboard == null)
        {
            send(exchange, 404, "No dashboard " + escape(id));
            return;
        }
        boolean signedIn = exchange.getRequestHeaders().getOrDefault("Cookie", List.of()).stream()
                .anyMatch(cookie -> cookie.contains(SESSION_COOKIE + "="));
        StringBuilder html = new StringBuilder("<div id=\"dashboard\"><div class=\"initializing\">Loading</div>")
                .append("<div class=\"aui-page-header\"><h1>").append(escape(dashboard[2])).append("</h1>")
                .append(signedIn ? "<button id=\"add-gadget\">Add gadget</button><button id=\"layout-changer\">Edit layout</button>" : "")
                .append("<button id=\"dashboard-tools-dropdown\">Tools</button>")
                .append("<div id=\"dashboard-tools-menu\" class=\"menu\">Dashboard tools</div></div>")
                .append("<ul class=\"dashboard-tabs vertical\">");
        for (String[] tab : records.get("dashboard"))
        {
            html.append(tab == dashboard ? "<li class=\"aui-nav-selected\">" : "<li>").append("<a href=\"").append(tab[1])
                    .append("\">").append(escape(tab[2])).append("</a></li>");
        }
        html.append("</ul><div class=\"layout layout-").append(dashboard[3]).append("\">");
        for (int column = 0; column < dashboard[3].length(); column++)
        {
            html.append("<div class=\"column ").append(COLUMNS[column]).append("\">");
            for (String[] item : records.get("item"))
            {
                if (item[1].equals(id) && Integer.parseInt(item[3]) == column)
                {
                    html.append(gadget(item[2], item[4]));
                }
            }
            html.append("</div>");
        }
        html.append("</div></div>");
        if (signedIn)
        {
            html.append("<div id=\"add-gadget-dialog\" class=\"dialog\"><h2>Add a gadget</h2><ul>");
            List<String[]> gadgets = records.get("gadget");
            for (int i = 0; i < gadgets.size(); i++)
            {
                html.append("<li><button class=\"add-gadget-item\" data-template=\"gadget-type-").append(i).append("\">")
                        .append(escape(gadgets.get(i)[1])).append("</button><template id=\"gadget-type-").append(i)
                        .append("\">").append(gadget("__ID__", gadgets.get(i)[1])).append("</template></li>");
            }
            html.append("</ul><button class=\"close\">Close</button></div>")
                    .append("<div id=\"edit-layout-dialog\" class=\"dialog\"><h2>Edit layout</h2>")
                    .append("<button class=\"close\">Close</button></div>");
        }
        send(exchange, 200, html.toString());
    }

    private String gadget(String id, String title)
    {
        boolean configurable = records.get("gadget").stream().anyMatch(g -> g[1].equals(title) && g[2].equals("true"));
        return "<div class=\"gadget\" id=\"" + id + "-renderbox\"><h3 class=\"dashboard-item-title\" id=\"" + id
                + "-title\">" + escape(title) + "</h3><button class=\"aui-dropdown2-trigger\">Menu</button><ul class=\"menu\" id=\""
                + id + "-dropdown\">" + (configurable ? "<li class=\"edit\">Edit</li><li class=\"configure\">Configure</li>" : "")
                + "</ul><div class=\"gadget-container\"><div id=\"" + id + "\">" + (configurable ? prefs : "")
                + "</div></div></div>";
    }

    private void appLinks(HttpExchange exchange) throws IOException
    {
        StringBuilder html = new StringBuilder("<button id=\"add-application-link\">Add application link</button>")
                .append("<table id=\"applicationsList\">");
        for (String[] link : records.get("applink"))
        {
            html.append("<tr><td class=\"application-name\">").append(escape(link[1])).append("</td><td>")
                    .append(escape(link[2])).append("</td><td>").append(escape(link[3]))
                    .append("</td><td><button class=\"app-delete-link\">Delete</button></td></tr>");
        }
        html.append("</table><div id=\"add-application-link-dialog\" class=\"dialog\">")
                .append("<h2 class=\"step-1-header\">Enter the application's URL</h2><input id=\"application-url\">")
                .append("<button class=\"applinks-next-button\">Next</button><div class=\"non-ual-form\">")
                .append("<input class=\"application-name\"><select id=\"application-types\"><option value=\"generic\">")
                .append("Generic application</option><option value=\"wiki\">Wiki</option><option value=\"build\">")
                .append("Build server</option></select><button class=\"wizard-submit\">Create</button></div></div>")
                .append("<div id=\"delete-application-link-dialog\" class=\"dialog\"><p>Delete this link?</p>")
                .append("<button class=\"wizard-submit\">Delete</button></div>")
                .append("<div class=\"applinks-message-bar\">Application link deleted</div>");
        send(exchange, 200, html.toString());
    }

    private void send(HttpExchange exchange, int status, String body) throws IOException
    {
        byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">" + head + "</head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, page.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(page);
        }
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String resource(String name)
    {
        try (InputStream in = DashboardStandIn.class.getResourceAsStream(name))
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
