// Stands in for the election data API (whose server is gone) and the news site's RSS feed:
// one Node http server on 127.0.0.1:80 (PORT/HOST override) reading the made-up JSON in data/.
//   GET /candidates?name=N[&with_party=true][&party_id=P]  candidates whose name contains N (of
//                                              party P), party joined from the app's asset
//                                              src/main/assets/party_list.json
//   GET /omi/mps                               all MPs
//   GET /omi/motions?mp=ID_OR_NAME             that MP's motions
//   GET /omi/questions?mp=ID_OR_NAME           that MP's questions
//   GET /feed/                                 data/feed.xml as RSS
const http = require('http');
const fs = require('fs');
const path = require('path');

const data = (f) => JSON.parse(fs.readFileSync(path.join(__dirname, 'data', f), 'utf8'));
const parties = JSON.parse(fs.readFileSync(
    path.join(__dirname, '..', '..', 'src', 'main', 'assets', 'party_list.json'), 'utf8')).data;
const candidates = data('candidates.json');
const mps = data('mps.json');
const motions = data('motions.json');
const questions = data('questions.json');

function ofMember(list, who) {
    const mp = mps.find((m) => m.id === who || m.name === who);
    return mp ? list.filter((x) => x.mp_id === mp.id) : [];
}

const routes = {
    '/candidates': (q) => candidates
        .filter((c) => c.name.includes(q.get('name') || ''))
        .filter((c) => !q.has('party_id') || String(c.party_id) === q.get('party_id'))
        .map((c) => q.get('with_party') === 'true'
            ? { ...c, party: parties.find((p) => p.id === String(c.party_id)) || {} } : c),
    '/omi/mps': () => mps,
    '/omi/motions': (q) => ofMember(motions, q.get('mp')),
    '/omi/questions': (q) => ofMember(questions, q.get('mp')),
};

http.createServer((req, res) => {
    const url = new URL(req.url, 'http://localhost');
    console.log(req.method, req.url);
    if (req.method === 'GET' && url.pathname === '/feed/') {
        fs.readFile(path.join(__dirname, 'data', 'feed.xml'), (err, body) => {
            res.writeHead(err ? 404 : 200, { 'Content-Type': err ? 'text/plain' : 'application/rss+xml; charset=utf-8' });
            res.end(err ? 'no feed' : body);
        });
        return;
    }
    const route = req.method === 'GET' && routes[url.pathname.replace(/\/$/, '')];
    if (!route) {
        res.writeHead(404, { 'Content-Type': 'application/json' });
        res.end('{"error":"not found"}');
        return;
    }
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(route(url.searchParams)));
}).listen(Number(process.env.PORT || 80), process.env.HOST || '127.0.0.1',
    () => console.log('stand-in server on', process.env.HOST || '127.0.0.1', process.env.PORT || 80));
