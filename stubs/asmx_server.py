#!/usr/bin/env python3
"""Stand-in for the points web service, an ASMX service that can't be had here.

Answers the five calls of InserUserApi on 127.0.0.1 under the path of ApiClient.BASE_URL, as
form-encoded POSTs with an XML <string> reply. Points come from points.json beside this file;
users are kept in memory. Usage: python3 stubs/asmx_server.py PORT
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs
from xml.sax.saxutils import escape

PATH = "/8Ball-Pool-Service.asmx/"
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "points.json")) as f:
    POINTS = json.load(f)
USERS = {}
USER_FIELDS = ["UserAndroidID", "CountryCode", "DateOfRegistration", "UserToken",
               "AndroidVersionDetails", "AndroidOtherDetails", "isActive", "UserConfigRSKey"]


def of_key(form, keep):
    key = int(form["UserConfigRSKey"])
    return json.dumps([p for p in POINTS if p["UserConfigRSKey"] == key and keep(p)])


def find(form):
    pid, key = int(form["PointsID"]), int(form["UserConfigRSKey"])
    return next((p for p in POINTS if p["PointsID"] == pid and p["UserConfigRSKey"] == key), None)


def details(form):
    point = find(form)
    if point is None:
        return "[]"
    point["PointsUserViewed"] += 1
    return json.dumps([point])


def clicked(form):
    point = find(form)
    if point is None:
        return "0"
    point["PointsUserClicked"] += 1
    return str(point["PointsUserClicked"])


def insert_user(form):
    USERS[form["UserAndroidID"]] = {name: form[name] for name in USER_FIELDS[1:]}
    print("user", form["UserAndroidID"], USERS[form["UserAndroidID"]], flush=True)
    return str(len(USERS))


CALLS = {
    "GetPointsList": (["UserConfigRSKey"], lambda form: of_key(form, lambda p: p["isActive"])),
    "GetNotification": (["UserConfigRSKey"], lambda form: of_key(form, lambda p: p["isNotificationSent"])),
    "GetSinglePointDetails": (["PointsID", "UserConfigRSKey"], details),
    "UpdatePointClicked": (["PointsID", "UserConfigRSKey"], clicked),
    "InsertUsers": (USER_FIELDS, insert_user),
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        call = CALLS.get(self.path[len(PATH):]) if self.path.startswith(PATH) else None
        if call is None:
            return self.answer(404, "Unknown web method " + self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        missing = [name for name in call[0] if name not in form]
        if missing:
            return self.answer(500, "System.InvalidOperationException: Missing parameter: %s." % missing[0])
        try:
            self.answer(200, call[1](form))
        except ValueError as e:
            self.answer(500, "System.ArgumentException: %s" % e)

    def answer(self, status, text):
        data = ('<?xml version="1.0" encoding="utf-8"?>\n<string xmlns="http://tempuri.org/">%s</string>'
                % escape(text)).encode()
        self.send_response(status)
        self.send_header("Content-Type", "text/xml; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
