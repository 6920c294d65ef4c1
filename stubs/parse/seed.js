// Seeds a fresh stand-in Parse database with the deployment's own data: TotalVotes.count a Number
// defaulting to 0, a TotalVotes row per party of the app's party asset, and the home banner message.
// Does nothing when the TotalVotes class exists already.
const path = require('path');
const config = require('./config');

const headers = {
  'X-Parse-Application-Id': config.appId,
  'X-Parse-Master-Key': config.masterKey,
  'Content-Type': 'application/json',
};

async function call(method, route, body) {
  const res = await fetch(config.serverURL + route, { method, headers, body: body && JSON.stringify(body) });
  const json = await res.json();
  if (!res.ok && !(method === 'GET' && res.status === 400)) {
    throw new Error(`${method} ${route}: ${res.status} ${JSON.stringify(json)}`);
  }
  return { status: res.status, json };
}

async function main() {
  const existing = await call('GET', '/schemas/TotalVotes');
  if (existing.status === 200) {
    console.log('Parse database already seeded');
    return;
  }
  await call('POST', '/schemas/TotalVotes', {
    className: 'TotalVotes',
    fields: { count: { type: 'Number', defaultValue: 0 } },
  });
  const parties = require(path.join(__dirname, '../../src/main/assets/party_list.json')).data;
  for (const party of parties) {
    await call('POST', '/classes/TotalVotes', {
      partyID: party.id,
      partyName: party.party_name,
      partyApprovedNumber: party.approved_party_number,
    });
  }
  await call('POST', '/classes/ServerMessage', {
    keyword: 'HomeBannerAction',
    message1: 'Election news',
    message2: 'Read the latest news on the vote',
    message3: 'http://www.merin-online.org/feed/',
    message4: 'News',
    message5: 'NewsActivity',
  });
  console.log(`Parse database seeded: ${parties.length} TotalVotes rows, the home banner`);
}

main().catch((e) => {
  console.error(e.message);
  process.exit(1);
});
