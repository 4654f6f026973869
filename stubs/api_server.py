"""Stand-in for the app's API server, answering from stubs/data.txt.
Start from the project root: python3 stubs/api_server.py [port] (8090 by default)."""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

records = [line.rstrip('\n').split('|') for line in open('stubs/data.txt', encoding='utf-8') if line[0] != '#']


def rows(kind):
    return [record[1:] for record in records if record[0] == kind]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        files = 'http://%s/files/' % self.headers['Host']
        if url.path == '/api/material/list':
            found = [m for m in rows('material') if query.get('type_id', m[0]) == m[0] and query.get('course_id', m[1]) == m[1]]
            page = int(query.get('page', 1))
            data = {'current_page': page, 'last_page': max(1, (len(found) + 9) // 10), 'total': len(found),
                    'data': [{'filename': m[2], 'ext': m[3], 'filesize': m[4], 'preview_url': m[5] and files + m[5],
                              'download_url': files + m[6]} for m in found[page * 10 - 10:page * 10]]}
        elif url.path == '/api/order/list':
            data = [{'order_number': order[0], 'order_status': int(order[1])} for order in rows('order')]
        elif url.path == '/api/user/leftclass':
            data = {'leftclass': int(rows('leftclass')[0][0])}
        elif url.path == '/index/common/index.html':
            return self.send(200, '<meta charset="utf-8"><h3>常见问题</h3><p>问：资料能下载吗？答：打开资料，点下载。</p>')
        else:
            files = url.path.startswith('/files/')
            return self.send(200 if files else 404, url.path if files else '{"code":404,"msg":"not found"}')
        self.send(200, json.dumps({'code': 200, 'msg': '成功', 'data': data}, ensure_ascii=False))

    def send(self, status, body):
        body = body.encode()
        self.send_response(status)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(('', int(sys.argv[1]) if len(sys.argv) > 1 else 8090), Handler).serve_forever()
